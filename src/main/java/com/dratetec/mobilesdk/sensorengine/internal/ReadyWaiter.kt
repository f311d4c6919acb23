package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorEngineController

/**
 * Runs the sensor initialization held by [owner].
 */
class ReadyWaiter(val owner: SensorEngineController) {
    /**
     * Suspends until initializeSensorsOnly returns, and yields its result.
     */
    suspend operator fun invoke() = owner.sensorInitializer.initializeSensorsOnly()
}
