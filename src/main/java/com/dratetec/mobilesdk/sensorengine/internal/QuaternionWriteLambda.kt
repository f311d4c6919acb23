package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorDataRecorder
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Writes the one quaternion sample it was built with; run on the recorder's dispatcher.
 */
internal class QuaternionWriteLambda(
    private val owner: SensorDataRecorder,
    private val data: QuaternionData,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.recorder.writeQuaternion(data)
    }
}
