package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.RecordingState
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import dagger.Lazy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Coordinates log rotation and uploads for TICK data.
 */
internal class TickUploadCoordinator(
    private val recordingStateManager: SensorStateSource,
    databaseProvider: Lazy<SensorEngineDatabase>,
    private val timeProvider: TimeProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val uploaderScheduler: LifecycleController,
    private val tickUploadScheduler: LifecycleHooks,
    private val tickFileManager: RequestRunner,
    private val tickFileRotator: IdentifierProvider,
) : Stoppable {
    /**
     * The database is fetched from the provider only on first use, not at construction.
     */
    private val database by lazy { databaseProvider.get() }
    /**
     * The state is captured at construction, so a first collected state with the same
     * shouldRecordData triggers no rotation.
     */
    private var currentRecordingState = recordingStateManager.currentState

    // The table names: none (nothing reads them)
    val tableNames: Array<String> = emptyArray()

    // Data is recorded in every state but OFF; no state yet counts as not recording
    private val RecordingState?.shouldRecordData get() = this != null && this != RecordingState.OFF

    /**
     * Collects the state flow indefinitely, so this suspends until the calling coroutine is
     * cancelled.
     */
    override suspend fun stop() {
        withContext(dispatcherProvider.backgroundDispatcher) {
            // Rotate and upload whenever the recording state changes.
            (recordingStateManager.stateFlow as Flow<RecordingState>).collect { state ->
                if (state.shouldRecordData != currentRecordingState.shouldRecordData) {
                    // Only a change in shouldRecordData triggers this; other state changes do not.
                    rotateAndUpload()
                }
                // Updated after rotating, so each comparison is against the previous state.
                currentRecordingState = state
            }
        }
    }

    private suspend fun rotateAndUpload() {
        // Rotation runs before the flush and before scheduling the upload.
        tickFileRotator.fetchId()

        withContext(dispatcherProvider.backgroundDispatcher) {
            // Check if the current tick file has content before uploading
            if (tickFileManager.executeChecked { files -> files.isNotEmpty() }) {
                // Skipped for an empty file.
                tickFileManager.close()
            }
        }

        // Schedule an upload of any new data
        tickUploadScheduler.onStart()
    }

}
