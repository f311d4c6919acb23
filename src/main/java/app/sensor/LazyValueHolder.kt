package app.sensor

import app.events.ExternalDiagnosticEvent
import app.events.ExternalEventRecorder

// Obtains the recorder through the initializer on each call and forwards events to it.
class LazyValueHolder(private val initializer: DataFetcher) : ExternalEventRecorder {
    suspend fun awaitValue(): ExternalEventRecorder {
        // The cast throws ClassCastException if the snapshot is not a ComponentFactory4.
        val m = initializer.fetchSnapshot() as ComponentFactory4
        return m.channels.externalEventRecorder
    }

    override suspend fun record(event: ExternalDiagnosticEvent) {
        awaitValue().record(event)
    }
}
