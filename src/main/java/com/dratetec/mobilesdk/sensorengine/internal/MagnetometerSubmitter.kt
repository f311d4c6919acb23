/*
 * Writes one stored magnetometer reading to the holder's recorder when invoked; the scope argument
 * is unused and the completion parameter is not kept.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.sensor.SensorDataRecorder
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData

class MagnetometerSubmitter(
    private val sensorHolder: SensorDataRecorder,
    private val data: MagnetometerData,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sensorHolder.recorder.writeMagnetometer(data)
    }
}
