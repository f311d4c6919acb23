/*
 * Maps each StatusProvider to 1 or 0 for the downstream collector; only isEnabled() == true gives
 * 1, so null or false gives 0.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

class BooleanIntCollector(
    private val downstream: FlowCollector<Int>,
    private val flagContext: SensorContext,
) : FlowCollector<StatusProvider> {

    override suspend fun emit(value: StatusProvider) {
        downstream.emit(if (value.isEnabled() == true) 1 else 0)
    }
}
