package app.sensor

// Obtains the recorder through the initializer on each call and forwards events to it.
private class LazyValueHolder(private val initializer: DataFetcher) : ExternalEventRecorder {
    suspend fun awaitValue(): ExternalEventRecorder {
        // The cast throws ClassCastException if the snapshot is not a ComponentFactory4.
        val m = initializer.fetchSnapshot() as ComponentFactory4
        return m.channels.eventRecorder
    }

    override suspend fun record(event: ExternalDiagnosticEvent) {
        awaitValue().record(event)
    }
}
