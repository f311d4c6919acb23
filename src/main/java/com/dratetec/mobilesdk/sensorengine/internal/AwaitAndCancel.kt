package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorRecorder

internal class AwaitAndCancel(
    private val source: SensorRecorder
) {
    suspend operator fun invoke() {
        // Closes whatever readSensorStatus returns for this recorder on every call.
        SensorRecorder.readSensorStatus(source).close()
    }
}
