/*
 * Reacts to each emitted RecordingState by driving the upload coordinator: it logs the transition,
 * runs a branch chosen from the stored and new states, runs the start sequence when entering ON,
 * and only then saves the new state.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.RecordingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class RecordingStateHandler(
    private val scope: CoroutineScope,
    private val recorder: TickUploadCoordinator,
) : FlowCollector<RecordingState> {

    override suspend fun emit(value: RecordingState) {
        onRecordingStateChanged(value)
    }

    suspend fun onRecordingStateChanged(newState: RecordingState) {
        LoggerFacade.instance.log(
            scope::class.java.simpleName,
            "RecordingState change from ${recorder.currentRecordingState} to ${newState}",
            emptyMap(),
            null,
        )

        when {
            // While the stored state is COLLECT_ONLY, any new state, even COLLECT_ONLY again, only
            // deactivates the lifecycle controller on the SDK dispatcher, and the branch below is
            // skipped.
            recorder.currentRecordingState == RecordingState.COLLECT_ONLY -> {
                withContext(recorder.dispatcherProvider.sdkDispatcher) {
                    recorder.lifecycleController.deactivate()
                }
            }

            else -> when (newState) {
                RecordingState.OFF -> recorder.rotateAndUpload()
                // ON and COLLECT_ONLY both call activateCollectOnlyMode, which receives the new
                // state to tell them apart.
                RecordingState.ON, RecordingState.COLLECT_ONLY -> {
                    withContext(recorder.dispatcherProvider.sdkDispatcher) {
                        recorder.activateCollectOnlyMode(newState)
                    }
                }

                else -> Unit
            }
        }
        // Entering ON additionally runs the start sequence, whatever the previous state was
        if (newState == RecordingState.ON) {
            recorder.lifecycleController.prepare()
            recorder.lifecycleHooks.onStart()
            recorder.identifierProvider.fetchId()
        }
        // Saved last, so the log and the branch both see the previous state; OFF followed by ON
        // logs "from OFF to ON".
        recorder.currentRecordingState = newState
    }
}
