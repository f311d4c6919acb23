package com.talvario.mobilesdk.drivedetector.internal.monitors.endactivity

import com.talvario.mobilesdk.drivedetector.internal.event.LocationEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Turn this flow (of any events) into one with just the LocationEvents
internal class LocationEventFilterFlow(
    private val upstream: Flow<*>
) : Flow<LocationEvent> {
    /**
     * Each collect subscribes to upstream again and passes on only LocationEvents, in their
     * original order.
     */
    override suspend fun collect(collector: FlowCollector<LocationEvent>) {
        val filterCollector = LocationEventFilterCollector(collector)
        upstream.collect(filterCollector)
    }
}
