package com.talvario.sdk.internal.onecmt

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.events.SensorEngine

class SensorEngineExtImpl(
    private val sensorEngine: SensorEngine
) : SensorEngineExt, SensorEngine by sensorEngine {

    /**
     * Starts false, so collectors see the engine as disabled until the first setRecordingEnabled
     * call returns.
     */
    private val enabledState = MutableStateFlow(false)
    override fun getEnabled(): Flow<Boolean> = enabledState.asStateFlow()

    // The enabled state is published only after the engine has applied it.
    override suspend fun setRecordingEnabled(enabled: Boolean) {
        sensorEngine.setRecordingEnabled(enabled)

        // If the engine call throws, this is skipped and the previous value stays published.
        enabledState.value = enabled
    }
}
