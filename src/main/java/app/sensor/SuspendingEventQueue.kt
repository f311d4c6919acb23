package app.sensor

import app.events.ExternalDiagnosticEvent
import app.events.ExternalEventRecorder

/**
 * A suspending queue for [ExternalDiagnosticEvent] instances.
 *
 * An event is only added while the queue holds at most 64 elements.
 */
internal class SuspendingEventQueue :
    SuspendHandler, ExternalEventRecorder {

    private val items = ArrayList<ExternalDiagnosticEvent>()

    /**
     * Publishes queued events to the given [recorder] and then clears the queue.
     */
    override suspend fun handle(recorder: ExternalEventRecorder) {
        // Events are recorded in insertion order. If record throws, clear is never reached and all
        // items stay queued.
        items.forEach { recorder.record(it) }
        items.clear()
    }

    /**
     * Adds the given [event] to the queue. If the queue holds more than 64 elements the
     * item is discarded instead.
     */
    override suspend fun record(event: ExternalDiagnosticEvent) {
        // The size is checked before adding, so the queue can reach 65 events. Later events are
        // dropped silently.
        if (items.size <= 64) {
            items += event
        }
    }
}
