package app.sensor

import app.events.RecordingSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll

/**
 * Recording state backed by the recording source of the initialized component.
 */
internal class SettingsStateHolder(
    private val initializer: Initializer,
) : app.events.RecordingSource {
    /**
     * Every collection of this flow and every setRecording call resolves the source again through
     * loadSettings.
     */
    private val recordingFlow: Flow<Boolean?> = SensorHelpers.createCallbackFlow {
        emitAll(loadSettings().observeRecording())
    }

    override fun observeRecording(): Flow<Boolean?> = recordingFlow

    override suspend fun setRecording(enabled: Boolean) {
        loadSettings().setRecording(enabled)
    }

    /**
     * Calls initializer.initialize() each time; nothing is cached here.
     */
    suspend fun loadSettings(): RecordingSource = initializer.initialize().lifecycle.io()
}
