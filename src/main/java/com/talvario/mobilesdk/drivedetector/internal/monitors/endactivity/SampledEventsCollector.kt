/*
 * Applies sampled with the configured minDistance to each ActivityEvent window before passing it
 * downstream.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.endactivity

import com.talvario.mobilesdk.drivedetector.internal.event.ActivityEvent
import com.talvario.mobilesdk.drivedetector.internal.event.sampled
import kotlinx.coroutines.flow.FlowCollector

// This collector takes a list of ActivityEvents & samples them
internal class SampledEventsCollector(
    private val downstream: FlowCollector<List<ActivityEvent>>,
    private val config: DriveEndActivityMonitor.Config
) : FlowCollector<List<ActivityEvent>> {
    override suspend fun emit(value: List<ActivityEvent>) {
        // The whole incoming window is sampled each time, and this collector keeps no state
        // between emissions.
        downstream.emit(
            value.sampled(
                config.minDistance
            )
        )
    }
}
