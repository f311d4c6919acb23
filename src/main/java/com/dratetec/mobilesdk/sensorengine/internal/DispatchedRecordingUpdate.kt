package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.DispatchedFlagStore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the recording flag to the delegate; run on the provided dispatcher.
 */
internal class DispatchedRecordingUpdate(
    private val owner: DispatchedFlagStore,
    private val recording: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        owner.delegate.setRecording(recording)
    }
}
