package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.DispatchingDelegate
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the recording flag to the delegate engine controller; run on its dispatcher.
 */
internal class SetEnabledSuspendLambda(
    private val owner: DispatchingDelegate,
    private val enabled: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        owner.delegate.setRecording(enabled)
    }
}
