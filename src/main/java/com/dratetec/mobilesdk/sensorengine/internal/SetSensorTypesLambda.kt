package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorDataRecorder
import com.talvario.sdk.sensorflowinterface.SensorFlowSensorType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the sensor types to the SensorFlow wrapper; run on the recorder's dispatcher.
 */
internal class SetSensorTypesLambda(
    private val owner: SensorDataRecorder,
    private val types: Set<SensorFlowSensorType>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.recorder.setSensorTypes(types)
    }
}
