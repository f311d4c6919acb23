package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorDataRecorder
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData

class MagnetometerSubmitter(
    private val sensorHolder: SensorDataRecorder,
    private val data: MagnetometerData
) {
    /**
     * Writes the one reading held since construction; each call writes it again.
     */
    suspend fun submit() {
        sensorHolder.sensorDataRecorder.writeMagnetometer(data)
    }
}
