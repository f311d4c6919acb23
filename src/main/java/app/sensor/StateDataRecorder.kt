/*
 * Reads each configured state from the recording manager's flow and records its state transition
 * through the collector manager, collecting on the SDK dispatcher. runSuspend stays suspended for
 * as long as the flow keeps emitting.
 */
package app.sensor

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.withContext

class StateDataRecorder(
    internal val recordingManager: RecordingManager,
    private val collectorManager: CollectorManager,
    private val dispatcherProvider: DispatcherProvider
) : SuspendTask {
    override suspend fun runSuspend() {
        withContext(dispatcherProvider.sdkDispatcher) {
            recordingManager.getFlow("StateDataRecorder").collect { insertStateDataPoint(it) }
        }
    }

    suspend fun insertStateDataPoint(state: ConfiguredState) {
        // Errors are logged and swallowed so that one failed insert does not stop the collection,
        // while cancellation still propagates.
        try {
            collectorManager.recordStateChange(state.stateConfigParams.stateTransition)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            LoggerFacade.instance.logFatal(
                javaClass.simpleName,
                "State data insertion failure",
                emptyMap<String, String>(),
                e
            )
        }
    }
}
