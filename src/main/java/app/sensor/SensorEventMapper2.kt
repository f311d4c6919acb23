/*
 * Casts each value to a SensorEvent, applies the transform and emits the result downstream,
 * including null results.
 */
package app.sensor

import android.hardware.SensorEvent
import kotlinx.coroutines.flow.FlowCollector

class SensorEventMapper2(
    val downstream: FlowCollector<Any?>,
    val transform: (SensorEvent) -> Any?
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        downstream.emit(transform.invoke(value as SensorEvent))
    }
}
