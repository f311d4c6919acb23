package app.sensor

class LazyValueProvider2(private val initializer: DataFetcher) : SuspendAction {

    // Loads the action from a fresh snapshot, then runs it.
    override suspend fun run() = loadValue().run()

    /**
     * Fetches a new snapshot on every call and caches nothing.
     */
    suspend fun loadValue() = initializer.fetchSnapshot().locationSource

}
