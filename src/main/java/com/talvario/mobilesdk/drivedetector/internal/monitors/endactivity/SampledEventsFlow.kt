/*
 * Wraps a Flow of ActivityEvent windows so each window is collected through a
 * SampledEventsCollector built with the given config.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.endactivity

import com.talvario.mobilesdk.drivedetector.internal.event.ActivityEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SampledEventsFlow(
    private val upstream: Flow<List<ActivityEvent>>,
    private val config: DriveEndActivityMonitor.Config
) : Flow<List<ActivityEvent>> {
    override suspend fun collect(collector: FlowCollector<List<ActivityEvent>>) {
        // This local shadows the collector parameter, which it wraps.
        val collector = SampledEventsCollector(collector, config)
        upstream.collect(collector)
    }
}
