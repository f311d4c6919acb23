package app.sensor

/**
 * Wrapper that resolves lazily and delegates to the current
 * [RecordingLifecycle], keeping resolution deferred to
 * [start]/[stop]/[flush].
 */
class DeferredHolder(initializer: DataFetcher) : RecordingLifecycle {

    private val channels: DataFetcher = initializer

    override suspend fun start() {
        resolveValue().start()
    }

    override suspend fun stop() {
        resolveValue().stop()
    }

    override suspend fun flush() {
        resolveValue().flush()
    }

    /**
     * Fetches a fresh snapshot on each call, so start, stop and flush always reach the current
     * storage.
     */
    suspend fun resolveValue(): RecordingLifecycle {
        val value: ComponentFactory4 = channels.fetchSnapshot()
        return value.storage
    }
}
