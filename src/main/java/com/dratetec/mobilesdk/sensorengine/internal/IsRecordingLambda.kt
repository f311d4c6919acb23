package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorDataRecorder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Asks the SensorFlow wrapper whether it is recording; run on the recorder's dispatcher.
 */
internal class IsRecordingLambda(
    private val owner: SensorDataRecorder,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return owner.recorder.isRecording() as Boolean
    }
}
