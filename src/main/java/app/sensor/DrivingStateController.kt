package app.sensor

import app.sensor.LoggerFacade
import kotlin.time.Duration.Companion.seconds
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
    private val transitionActionTimeout = 5.seconds

    /**
     * States are handled one at a time, so the 5-second wait for UploadAtDriveEnd also delays
     * every later state.
     */
    override suspend fun run() {
        withContext(dispatcherProvider.dispatcher) {
            recordingManager.currentConfiguredState.collect { state -> runDriveLoop(state) }
        }
    }

    // Runs the upload actions requested by the state's transition; failures are logged, not rethrown
    private suspend fun runDriveLoop(state: ConfiguredState) {
        val transition = state.stateConfigParams.transition
        runCatching {
            when (transition.uploaderSchedulerTrigger) {
                UploaderSchedulerTrigger.NONE -> {
                }

                // Reset pauses tick uploads; only UploadAtDriveEnd resumes them.
                UploaderSchedulerTrigger.ResetViaPayloadManager -> {
                    uploaderScheduler.reset()
                    tickUploadScheduler.onPause()
                }

                UploaderSchedulerTrigger.UploadAtDriveEnd -> {
                    // fetchId runs before scheduleUpload, and heartbeat data is cleared only after
                    // scheduling; a throw skips the remaining steps, including onResume.
                    delay(transitionActionTimeout)
                    LoggerFacade.logError(this::class.simpleName, "Upload at drive end")
                    tickFileRotator.fetchId()
                    uploaderScheduler.scheduleUpload()
                    heartbeatUploadScheduler.clearAll()
                    tickUploadScheduler.onResume()
                }
            }
        }.onFailure { t ->
            LoggerFacade.logFatal(this::class.simpleName, "Driving state controller failure", exception = t)
        }
    }
}
