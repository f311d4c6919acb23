/*
 * Predicate that accepts only accelerometer or gyroscope configurations and returns false for any
 * other SensorConfiguration.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.AccelerometerConfiguration
import app.sensor.GyroscopeConfiguration
import app.sensor.SensorConfiguration

object MotionConfigurationFilter : (SensorConfiguration) -> Boolean {
    override fun invoke(p1: SensorConfiguration): Boolean {
        // Passing either type check is enough; for example, a gyroscope configuration yields true.
        return p1 is AccelerometerConfiguration || p1 is GyroscopeConfiguration
    }

}
