package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import app.sensor.SamplingConfiguration
import app.sensor.SensorFlowSource as SensorSampler
import util.NumberConversions

/**
 * Streams events of one Android sensor into the collector, buffered for the configured
 * number of seconds at the sensor's maximum rate.
 */
class SensorSamplingFlow(
    private val source: SensorSampler,
    private val sensorType: Int,
    private val configuration: SamplingConfiguration,
    private val transform: (Any?) -> Any?
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val sensorManager = source.sensorManager
        // getDefaultSensor returns null when the device has no sensor of this type, and that stops
        // the flow with an exception.
        val sensor = sensorManager.getDefaultSensor(sensorType) ?: throw NullSensorException(sensorType)

        // Events per second at the sensor's fastest rate; 200 when the sensor reports no minimum delay.
        val minDelay = sensor.minDelay
        // minDelay is in microseconds. For example, minDelay 5000 gives 1_000_000 / 5000 = 200
        // events per second. Integer division truncates, so minDelay 3000 gives 333.
        val delayUs = if (minDelay <= 0) 200 else 1_000_000 / minDelay

        // Suspends until the configuration flow emits, then uses only that first value.
        val config = source.sdkConfiguration.configFlow().first()

        // A missing or non-integer value falls back to 10 seconds.
        val bufferSeconds = NumberConversions.toIntOrNull(config["sensor_buffer_seconds"]) ?: 10

        // Capacity is events per second times seconds. For example, 200 × 10 = 2000 events.
        collector.emitAll(
            channelFlow(SensorFlowCollector2(source, sensor, configuration, transform))
                .buffer(delayUs * bufferSeconds)
        )
    }
}
