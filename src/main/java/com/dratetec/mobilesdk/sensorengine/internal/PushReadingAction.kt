package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SampleStream
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Pushes one reading into the sample stream from its own coroutine.
 */
internal class PushReadingAction(
    private val owner: SampleStream,
    private val reading: Double,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        owner.pushChannel.emit(reading)
    }
}
