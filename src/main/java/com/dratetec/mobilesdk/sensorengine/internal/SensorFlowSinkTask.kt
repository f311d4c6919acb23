/*
 * Consumes the sink's channel on a coroutine and writes every known sample type to the SensorFlow
 * wrapper through its matching writer. The for loop suspends while the channel is empty and ends
 * once the channel is closed and drained, and a close with a cause rethrows that cause here. The
 * task therefore runs only as long as the sink keeps its channel open.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorFlowSink
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.LocationTuple
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * Drains the SensorFlow sink's channel and writes each sample to SensorFlow by its kind; runs until the channel is closed.
 */
internal class SensorFlowSinkTask(
    private val owner: SensorFlowSink,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The wrapper is read once, so every item of this run is written to the same wrapper.
        val wrapper = owner.sensorFlowWrapper
        @Suppress("UNCHECKED_CAST")
        for (data in owner.channel as ReceiveChannel<Any?>) {
            // The first matching type wins, and values of any other type, such as null or an
            // unlisted model, are skipped silently with no error.
            when (data) {
                is AccelerometerData -> wrapper.writeAccelerometer(data)
                is GyroscopeData -> wrapper.writeGyroscope(data)
                is MagnetometerData -> wrapper.writeMagnetometer(data)
                is PressureData -> wrapper.writePressure(data)
                is QuaternionData -> wrapper.writeQuaternion(data)
                is UserAccelerationData -> wrapper.writeUserAcceleration(data)
                is LocationTuple -> wrapper.writeLocation(data)
            }
        }
    }
}
