package com.talvario.mobilesdk.drivedetector.internal.event.filters

import com.talvario.mobilesdk.drivedetector.internal.event.Event
import kotlinx.coroutines.flow.Flow

/**
 * Drops activity transitions that arrive out of order. One stage of the event queue's filter pipeline.
 */
interface OutOfOrderUatFilter {
    fun transform(upstream: Flow<Event>): Flow<Event>
}
