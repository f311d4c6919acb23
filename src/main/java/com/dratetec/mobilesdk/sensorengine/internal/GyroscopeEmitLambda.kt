package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorDataRecorder
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Writes the one gyroscope sample it was built with; run on the recorder's dispatcher.
 */
internal class GyroscopeEmitLambda(
    private val owner: SensorDataRecorder,
    private val data: GyroscopeData,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.recorder.writeGyroscope(data)
    }
}
