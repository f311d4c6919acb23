/*
 * Delegates recording state to the recording source held in the fetched snapshot, fetching the
 * snapshot again on every call.
 */
package app.sensor

import app.events.RecordingSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll

/**
 * Recording state backed by the recording source of the initialized component.
 */
class SettingsStateHolder(
    private val initializer: DataFetcher,
) : app.events.RecordingSource {
    /**
     * Cold flow: the snapshot is fetched only when a collector starts, and again for each new
     * collection.
     */
    private val recordingFlow: Flow<Boolean?> = kotlinx.coroutines.flow.flow {
        @Suppress("UNCHECKED_CAST")
        emitAll(loadSettings().observeRecording() as Flow<Boolean?>)
    }

    override fun observeRecording(): Flow<Boolean?> = recordingFlow

    override suspend fun setRecording(enabled: Boolean) {
        loadSettings().setRecording(enabled)
    }

    suspend fun loadSettings(): RecordingSource = initializer.fetchSnapshot().channels.recordingSource
}
