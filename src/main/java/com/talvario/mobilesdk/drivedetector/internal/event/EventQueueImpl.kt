/*
 * Takes pushed events into a bounded channel, passes them through three filters in a fixed order
 * and republishes the survivors to any number of collectors. push only enqueues, so nothing
 * reaches events until run is collecting. run consumes the channel as a flow, which can be
 * collected only once, so run is started once per scope.
 */
package com.talvario.mobilesdk.drivedetector.internal.event

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting.DetectingStageScoped
import com.talvario.mobilesdk.drivedetector.internal.event.filters.GeofenceBreakResolverFilter
import com.talvario.mobilesdk.drivedetector.internal.event.filters.OldGeofenceBreakFilter
import com.talvario.mobilesdk.drivedetector.internal.event.filters.OutOfOrderUatFilter
import com.talvario.mobilesdk.drivedetector.logger.tminternal.Logger
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.drivedetector.util.tminternal.logging.statsdIfFailed
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.consumeAsFlow

@DetectingStageScoped
internal class EventQueueImpl @Inject constructor(
    private val geofenceBreakResolverFilter: GeofenceBreakResolverFilter,
    private val outOfOrderUatFilter: OutOfOrderUatFilter,
    private val oldGeofenceBreakFilter: OldGeofenceBreakFilter,
) : EventQueue, EventSink, EventSource {

    private val log: Logger = logger("DD.EventQueue")

    /**
     * Holds up to 128 pending events; trySend fails instead of suspending when the channel is
     * full, so push never blocks and a failure is only reported.
     */
    private val inputBuffer = Channel<Event>(capacity = 128)

    /**
     * Replays the last 128 filtered events to late subscribers. With no subscribers, tryEmit
     * succeeds and drops the oldest replayed event; once a subscriber falls 128 events behind,
     * tryEmit fails and the event is lost.
     */
    private val outputBuffer = MutableSharedFlow<Event>(
        replay = 128,
    )

    override val events: Flow<Event> = outputBuffer.asSharedFlow()

    override fun push(event: Event) {
        log.d("push", mapOf("event" to "$event"))
        inputBuffer.trySend(event).statsdIfFailed(log, "push")
    }

    override suspend fun run() {
        // Put the events through a filter pipeline
        val filteredEvents = inputBuffer.consumeAsFlow()
            .let { outOfOrderUatFilter.transform(it) }
            .let { geofenceBreakResolverFilter.transform(it) }
            .let { oldGeofenceBreakFilter.transform(it) }

        // Forward the filtered events to the shared output buffer
        filteredEvents.collect {
            if (!outputBuffer.tryEmit(it)) {
                log.w("output buffer overflow")
            }
        }
    }
}
