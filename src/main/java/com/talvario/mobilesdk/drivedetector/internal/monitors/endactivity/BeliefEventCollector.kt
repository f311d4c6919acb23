/*
 * Turns each sampled ActivityEvent window into a belief through the monitor's evaluate and
 * forwards only non-null results downstream.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.endactivity

import com.talvario.mobilesdk.drivedetector.internal.event.ActivityEvent
import com.talvario.mobilesdk.drivedetector.internal.event.DriveEndActivityBeliefEvent
import kotlinx.coroutines.flow.FlowCollector

// collects a list of ActivityEvents & emits a belief based on the ActivityEvents' payloads
internal class BeliefEventCollector(
    private val downstream: FlowCollector<DriveEndActivityBeliefEvent>,
    private val monitor: DriveEndActivityMonitorImpl
) : FlowCollector<List<ActivityEvent>> {
    override suspend fun emit(value: List<ActivityEvent>) {
        // The vehicle-speed time is the StateFlow's current value when this window arrives, which
        // is whatever the location pipeline last produced.
        val beliefEvent = monitor.evaluate(value, monitor._lastVehicleSpeedTime.value)
        // An empty window makes evaluate return null, so nothing is emitted for it.
        beliefEvent?.let {
            downstream.emit(it)
        }
    }
}
