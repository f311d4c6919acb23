package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData

import app.sensor.SensorDataRecorder

class AccelerometerSender(
    private val session: SensorDataRecorder,
    private val data: AccelerometerData,
) {
    suspend fun send() {
        // Writes the sample given at construction; calling again writes the same sample again.
        session.recorder.writeAccelerometer(data)
    }
}
