/*
 * Suspend block that writes the userAccelerationData fixed at construction through
 * sensorDataRecorder.recorder, ignoring the CoroutineScope it is launched in; each run writes the
 * same data once.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData
import kotlinx.coroutines.CoroutineScope
import app.sensor.SensorDataRecorder

class UserAccelerationUploadLambda(
    val sensorDataRecorder: SensorDataRecorder,
    val userAccelerationData: UserAccelerationData,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sensorDataRecorder.recorder.writeUserAcceleration(userAccelerationData)
    }
}
