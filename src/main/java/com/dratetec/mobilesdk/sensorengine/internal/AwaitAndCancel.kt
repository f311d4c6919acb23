package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.SensorRecorder

internal class AwaitAndCancel(
    private val source: SensorRecorder,
    completion: Continuation<*>?,
) {
    suspend operator fun invoke() {
        // Closes whatever readSensorStatus returns for this recorder on every call.
        SensorRecorder.readSensorStatus(source).close()
    }
}
