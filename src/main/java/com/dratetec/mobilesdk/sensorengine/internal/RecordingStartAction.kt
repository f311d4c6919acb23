package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.RecordingStarter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Starts the bluetooth wakeup set-up of the recording starter; run on its dispatcher.
 */
internal class RecordingStartAction(
    private val owner: RecordingStarter,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.setupBluetoothWakeup()
    }
}
