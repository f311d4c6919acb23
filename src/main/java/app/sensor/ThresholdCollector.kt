/*
 * Turns each Int into a LocationRequest2 that is true only when the value is positive, so zero
 * gives false.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

class ThresholdCollector(
    val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val locationRequest = LocationRequest2((value as Int) > 0)

        downstream.emit(locationRequest)
    }
}
