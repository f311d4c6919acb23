/*
 * Writes one AccelerometerData sample through the session's recorder when invoked with a
 * CoroutineScope.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData

import app.sensor.SensorDataRecorder

class AccelerometerSender(
    private val session: SensorDataRecorder,
    private val data: AccelerometerData,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is not used, and the completion parameter is not stored.
        session.recorder.writeAccelerometer(data)
    }
}
