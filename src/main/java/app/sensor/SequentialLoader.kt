/*
 * Fetches the current snapshot's key-value store, casts it to SuspendAction5 and runs it. A failed
 * cast throws ClassCastException.
 */
package app.sensor

class SequentialLoader(
    private val initializer: DataFetcher,
    ) : SuspendAction5{

    override suspend fun execute() {
        val loaders = resolveLoader() as SuspendAction5
        loaders.execute()
    }

    suspend fun resolveLoader() = initializer.fetchSnapshot().keyValueStore
}
