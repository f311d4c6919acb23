package app.sensor

import kotlinx.coroutines.CancellationException

class PlayServicesStatusLogger(
    private val stateWatcher: SensorFlowSource2
) : Flusher {
    /**
     * Suspends for as long as the flow keeps emitting and logs each state; any throwable but a
     * cancellation ends it with an error log instead of propagating.
     */
    override suspend fun flush() {
        try {
            stateWatcher.getFlow().collect { state ->
                LoggerFacade.instance.logInfo(
                    javaClass.simpleName,
                    "GooglePlayServicesStateWatcher state",
                    mapOf("state" to state.toString()),
                    null
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            LoggerFacade.instance.logError(
                javaClass.simpleName,
                "Error in GooglePlayServicesStateWatcher",
                emptyMap<String, String>(),
                e
            )
        }
    }
}
