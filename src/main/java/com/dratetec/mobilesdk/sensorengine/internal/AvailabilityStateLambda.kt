package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorRecorder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow

/**
 * Reads the current sensor status and returns its error stream, which the recorder exposes as its
 * availability.
 */
internal class AvailabilityStateLambda(
    private val owner: SensorRecorder,
    completion: Continuation<*>?,
) : suspend () -> Flow<*> {
    override suspend fun invoke(): Flow<*> = owner.readSensorStatus().observeErrors()
}
