package app.sensor

import app.events.EventFlowProvider
import app.events.RecordingSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

/**
 * The SDK's crash-detection flag as a state flow, read off the SDK configuration events by
 * [CrashDetectionFilter]. It counts as enabled until the configuration says otherwise.
 *
 * It is also the engine's crash manager (SensorEngineController2 takes this binding as its
 * crashManager, the SDK's SensorEngine.getState()): observeRecording is the same flag.
 */
class CrashDetectionEnabler(
    sdkConfiguration: EventFlowProvider
) : CrashDetectionState, RecordingSource {
    @Suppress("UNCHECKED_CAST")
    private val enabled: StateFlow<Boolean> = flow<Boolean> {
        (sdkConfiguration.observeEvents() as Flow<Map<String, *>>).collect(CrashDetectionFilter(this))
    }.stateIn(CoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, true)

    override fun getFlow(): StateFlow<Boolean> = enabled

    override fun observeRecording(): Flow<Boolean> = enabled

    /**
     * Nothing in the tree sets crash detection through the crash manager, and how a host setting
     * would combine with the SDK flag is in no file, so a call is refused.
     */
    override suspend fun setRecording(recording: Boolean) {
        throw UnsupportedOperationException("crash manager: setting crash detection from the host")
    }
}
