/*
 * Adapts a Flow of sampled ActivityEvent windows into a Flow of beliefs by collecting upstream
 * through a BeliefEventCollector tied to the monitor.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.endactivity

import com.talvario.mobilesdk.drivedetector.internal.event.ActivityEvent
import com.talvario.mobilesdk.drivedetector.internal.event.DriveEndActivityBeliefEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BeliefEventFlow(
    private val upstream: Flow<List<ActivityEvent>>,
    private val monitor: DriveEndActivityMonitorImpl
) : Flow<DriveEndActivityBeliefEvent> {
    override suspend fun collect(collector: FlowCollector<DriveEndActivityBeliefEvent>) {
        // Each collection gets its own collector, and the monitor is shared by all of them.
        val beliefEventCollector = BeliefEventCollector(collector, monitor)
        upstream.collect(beliefEventCollector)
    }
}
