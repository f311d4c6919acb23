package com.talvario.mobilesdk.drivedetector.internal.event.filters

import com.talvario.mobilesdk.drivedetector.internal.event.Event
import com.talvario.mobilesdk.drivedetector.internal.event.UatEvent
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The class implements a basic logic to filter out the possible out-of-order [UatEvent]s, and it will
 * assume the same order as [UatEvent.payload.elapsedRealtimeNanos] and pass the newer [UatEvent]s
 * downstream. A [UatEvent] older than the last passed one is dropped; all other events pass through.
 */
class OutOfOrderUatFilterImpl : OutOfOrderUatFilter {
    /**
     * Non-UAT events always pass. Only UATs are compared, against the last UAT that passed.
     */
    override fun transform(upstream: Flow<Event>): Flow<Event> = flow {
        upstream.collect {
            if (it is UatEvent) {
                lastUat?.let { lastUat ->
                    val newElapsedRealtimeNanos = it.payload.elapsedRealtimeNanos
                    val lastUatElapsedRealtimeNanos = lastUat.payload.elapsedRealtimeNanos
                    // The check is strict, so a UAT with the same timestamp as the last one passes
                    // and becomes the new reference.
                    if (lastUatElapsedRealtimeNanos > newElapsedRealtimeNanos) {
                        log.i("Dropped out of order UAT", mapOf("event" to it.toString()))
                        // Skips both the update and the emit, so a dropped UAT never becomes the
                        // reference. E.g. last 500, then 400 dropped, then 450 still dropped.
                        return@collect
                    }
                }

                lastUat = it
            }
            emit(it)
        }
    }

    /**
     * Null until the first UAT, which always passes. Held on the instance, so it carries over
     * across every collection of flows built by transform.
     */
    private var lastUat: UatEvent? = null

    private val log = logger("DD.OutOfOrderUatFilter")
}
