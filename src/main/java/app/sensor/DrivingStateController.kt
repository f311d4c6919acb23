/*
 * Runs upload-related actions each time the recording manager's flow emits a state, choosing the
 * actions from that state's uploader trigger. run collects the flow on the SDK dispatcher and
 * hands each state to runDriveLoop. NONE does nothing, ResetViaPayloadManager resets and pauses,
 * and UploadAtDriveEnd waits and then runs four steps. Flow collection handles one state at a
 * time, so the wait holds back the next state until it ends.
 */
package app.sensor

import app.sensor.LoggerFacade
import com.dratetec.mobilesdk.sensorengine.internal.UploaderSchedulerTrigger
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class DrivingStateController(
    private val recordingManager: RecordingManager,
    private val uploaderScheduler: LifecycleController,
    private val heartbeatUploadScheduler: DataCleaner,
    private val tickUploadScheduler: LifecycleHooks,
    private val dispatcherProvider: FlowProviders,
    private val tickFileRotator: IdentifierProvider,
) : SuspendAction {
    /**
     * The pause before the drive-end actions run; cancelling during it means none of them run.
     */
    private val transitionActionTimeout = 5.seconds

    override suspend fun run() {
        withContext(dispatcherProvider.sdkDispatcher) {
            // Every emitted state must be a ConfiguredState, or the cast throws and collection
            // stops.
            recordingManager.getFlow("DrivingStateController").collect { state -> runDriveLoop(state as ConfiguredState) }
        }
    }

    // Runs the upload actions requested by the state's transition; failures are logged, not rethrown
    suspend fun runDriveLoop(state: ConfiguredState) {
        val transition = state.stateConfigParams.stateTransition
        // runCatching also catches CancellationException, so onFailure rethrows that first and
        // logs only real failures.
        runCatching {
            when (transition.uploaderSchedulerTrigger) {
                UploaderSchedulerTrigger.NONE -> {
                }

                UploaderSchedulerTrigger.ResetViaPayloadManager -> {
                    uploaderScheduler.reset()
                    tickUploadScheduler.onPause()
                }

                UploaderSchedulerTrigger.UploadAtDriveEnd -> {
                    delay(transitionActionTimeout)
                    LoggerFacade.instance.logError(this::class.java.simpleName, "Upload at drive end", emptyMap<String, String>(), null)
                    // These steps run in this order; an exception in any one skips the rest and
                    // goes to onFailure.
                    tickFileRotator.fetchId()
                    uploaderScheduler.scheduleUpload()
                    heartbeatUploadScheduler.clearAll()
                    tickUploadScheduler.onResume()
                }
            }
        }.onFailure { t ->
            if (t is CancellationException) throw t
            LoggerFacade.instance.logFatal(this::class.java.simpleName, "Driving state controller failure", emptyMap<String, String>(), t)
        }
    }
}
