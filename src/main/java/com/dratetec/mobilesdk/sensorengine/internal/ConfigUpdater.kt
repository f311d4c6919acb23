package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorDataRecorder

internal class ConfigUpdater(
    private val owner: SensorDataRecorder,
    private val mode: Int,
    private val forced: Boolean,
) {
    suspend fun update() {
        // Mode and forced flag go to the sampler unchanged.
        owner.sampler.setSamplingState(mode, forced)
    }
}
