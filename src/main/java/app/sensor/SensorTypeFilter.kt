/*
 * Forwards only sensor events whose sensor type equals sensorType and drops the rest; non-event
 * values fail the cast.
 */
package app.sensor

import android.hardware.SensorEvent
import kotlinx.coroutines.flow.FlowCollector

class SensorTypeFilter(
    val downstream: FlowCollector<Any?>,
    val sensorType: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if ((value as SensorEvent).sensor.type == sensorType) downstream.emit(value)
    }
}
