/*
 * Maps each window of LocationEvents to the monitor's time of its last high-accuracy vehicle-speed
 * fix.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.endactivity

import com.talvario.mobilesdk.drivedetector.internal.event.LocationEvent
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime
import kotlinx.coroutines.flow.FlowCollector

internal class LastVehicleSpeedTimeCollector(
    private val downstream: FlowCollector<DdTime?>,
    private val monitor: DriveEndActivityMonitorImpl
) : FlowCollector<List<LocationEvent>> {
    override suspend fun emit(value: List<LocationEvent>) {
        // Null is emitted as well when no event in the window qualifies.
        downstream.emit(monitor.lastVehicleSpeedTime(value))
    }
}
