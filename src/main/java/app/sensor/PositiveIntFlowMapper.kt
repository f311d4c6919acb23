/*
 * Emits true upstream for numbers whose Int conversion exceeds zero; 0.9 truncates to 0, giving
 * false.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

class PositiveIntFlowMapper(val upstream: FlowCollector<Boolean>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val positive = (value as Number).toInt() > 0
        upstream.emit(positive)
    }

}
