/*
 * Emits each ConfiguredState's toggleFlag downstream and drops the rest of the state.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

class ToggleFlagCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<ConfiguredState> {

    override suspend fun emit(value: ConfiguredState) {
        downstream.emit(value.toggleFlag)
    }
}
