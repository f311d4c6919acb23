/*
 * Supplies the sensor pipeline with six event processors taken from scoped providers and cast to
 * their shared base type.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorEventProcessorBase
import javax.inject.Provider
import providers.ScopedProvider

/**
 * The list order follows the constructor order: accelerometer, gyro, barometer, gravity, linear
 * acceleration, then rotation.
 */
internal class SensorProcessorsFactory(
    accelerometerEventProcessor: ScopedProvider<*>,
    gyroEventProcessor: ScopedProvider<*>,
    barometerEventProcessor: ScopedProvider<*>,
    gravityProcessor: ScopedProvider<*>,
    linearAccelerationProcessor: ScopedProvider<*>,
    rotationProcessor: ScopedProvider<*>,
) : () -> List<SensorEventProcessorBase> {
    /**
     * Each scoped provider is stored as a plain Provider because only get is used.
     */
    private val accelerometerEventProcessor: Provider<*> = accelerometerEventProcessor
    private val gyroEventProcessor: Provider<*> = gyroEventProcessor
    private val barometerEventProcessor: Provider<*> = barometerEventProcessor
    private val gravityProcessor: Provider<*> = gravityProcessor
    private val linearAccelerationProcessor: Provider<*> = linearAccelerationProcessor
    private val rotationProcessor: Provider<*> = rotationProcessor

    /**
     * Each call asks every provider again, so whether instances are shared depends on how each
     * provider is scoped.
     */
    override fun invoke(): List<SensorEventProcessorBase> {
        // If any provider returns something that is not a SensorEventProcessorBase, the cast
        // throws ClassCastException and no list is returned.
        return listOf(
            accelerometerEventProcessor.get() as SensorEventProcessorBase,
            gyroEventProcessor.get() as SensorEventProcessorBase,
            barometerEventProcessor.get() as SensorEventProcessorBase,
            gravityProcessor.get() as SensorEventProcessorBase,
            linearAccelerationProcessor.get() as SensorEventProcessorBase,
            rotationProcessor.get() as SensorEventProcessorBase,
        )
    }
}
