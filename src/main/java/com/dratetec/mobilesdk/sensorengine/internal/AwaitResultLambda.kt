package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorRecorder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow

/**
 * Reads the current sensor status and returns its stream of URIs.
 *
 * @return the URIs of the sensor status
 */
private suspend fun SensorRecorder.AwaitResultLambda() =
    readSensorStatus().observeUris()

internal class AwaitResultLambda(
    private val owner: SensorRecorder,
    completion: Continuation<*>?,
) : suspend () -> Flow<*> {
    override suspend fun invoke(): Flow<*> = owner.AwaitResultLambda()
}
