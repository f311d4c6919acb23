package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorDataRecorder
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData

internal class PressureDataSender internal constructor(
    private val sink: SensorDataRecorder,
    private val data: PressureData,
) {
    /**
     * Writes the pressure sample given at construction; each call writes it again.
     */
    suspend operator fun invoke() = sink.recorder.writePressure(data)
}
