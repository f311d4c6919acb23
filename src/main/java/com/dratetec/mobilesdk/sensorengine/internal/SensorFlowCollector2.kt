/*
 * Streams mapped events from one Android sensor into a channel, registering a listener at the
 * configured rate and unregistering it when the channel closes.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.hardware.Sensor
import android.hardware.SensorEvent
import app.sensor.LoggerFacade
import app.sensor.SamplingConfiguration
import app.sensor.SensorEventForwarder
import app.sensor.SensorFlowSource
import kotlin.math.floor
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class SensorFlowCollector2<T>(private val sensorContext: SensorFlowSource, private val sensor: Sensor, private val delayProvider: SamplingConfiguration, private val onEvent: (SensorEvent) -> T) : suspend (ProducerScope<T>) -> Unit {

    override suspend fun invoke(producerScope: ProducerScope<T>) {
        // The sensor name is lazy, so it is only read if the forwarder asks for it.
        val sensorEventListener = SensorEventForwarder(producerScope, onEvent, lazy {
            sensor.name
        })
        val registered = try {
            // 50 Hz gives floor(1 / 50 * 1E06) = 20000 µs; 3 Hz gives 333333 µs.
            val hertz = delayProvider.getHertz()
            // -1 and 0 are passed on as they are, any other rate becomes a period in microseconds
            val samplingPeriodUs = when (hertz) {
                -1.0 -> -1L
                0.0 -> 0L
                else -> floor(1.0 / hertz * 1E06).toLong()
            }
            sensorContext.sensorManager.registerListener(sensorEventListener,
                sensor,
                samplingPeriodUs.toInt(),
                sensorContext.handlerProvider.getHandler()
            )
        } catch (ex: SecurityException) {
            // Only a SecurityException leads to this retry at a fixed 10000 µs period; any other
            // exception leaves the block.
            LoggerFacade.instance.logWarning(producerScope.javaClass.simpleName, "Registering sensor with configured delay failed! Trying with default values. Exception message: ${ex.message}", emptyMap<String, String>(), null)
            sensorContext.sensorManager.registerListener(
                sensorEventListener,
                sensor,
                10_000, // 100 Hz
                sensorContext.handlerProvider.getHandler()
            )
        }
        // A false result from either registration ends the flow with the sensor type in the
        // exception.
        if (!registered) {
            throw SensorRegistrationException(sensor.type)
        }
        // Keeps the producer suspended until the channel closes, then unregisters the listener.
        producerScope.awaitClose {
            sensorContext.sensorManager.unregisterListener(sensorEventListener)
        }
    }
}
