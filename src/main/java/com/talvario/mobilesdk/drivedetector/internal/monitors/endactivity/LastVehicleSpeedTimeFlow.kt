/*
 * Adapts a Flow of LocationEvent windows into a Flow of nullable times by routing upstream
 * collection through a LastVehicleSpeedTimeCollector bound to the monitor, which then holds the
 * result in an eagerly started StateFlow.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.endactivity

import com.talvario.mobilesdk.drivedetector.internal.event.LocationEvent
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each window of LocationEvents to the time of its last vehicle-speed location
internal class LastVehicleSpeedTimeFlow(
    private val upstream: Flow<List<LocationEvent>>,
    private val monitor: DriveEndActivityMonitorImpl
) : Flow<DdTime?> {
    override suspend fun collect(collector: FlowCollector<DdTime?>) {
        // Each collect call builds its own collector.
        val filterCollector = LastVehicleSpeedTimeCollector(collector, monitor)
        upstream.collect(filterCollector)
    }
}
