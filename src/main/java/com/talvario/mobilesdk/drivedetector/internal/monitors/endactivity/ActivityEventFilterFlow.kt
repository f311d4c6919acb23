package com.talvario.mobilesdk.drivedetector.internal.monitors.endactivity

import com.talvario.mobilesdk.drivedetector.internal.event.ActivityEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Turn this flow (of any events) into one with just the ActivityEvents
internal class ActivityEventFilterFlow(
    private val upstream: Flow<*>
) : Flow<ActivityEvent> {
    /**
     * Each collect subscribes to upstream again and passes on only ActivityEvents, in their
     * original order.
     */
    override suspend fun collect(collector: FlowCollector<ActivityEvent>) {
        val filterCollector = ActivityEventFilterCollector(collector)
        upstream.collect(filterCollector)
    }
}
