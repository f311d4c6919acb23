/*
 * Drops configured states reached by the initial transition and forwards all others.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

class InitialStateFilter(
    private val downstream: FlowCollector<ConfiguredState>
) : FlowCollector<ConfiguredState> {
    override suspend fun emit(value: ConfiguredState) = when {
        // An exact string match decides.
        value.stateConfigParams.stateTransition.transitionReason != "Initial State" -> downstream.emit(value)
        else -> { }
    }
}
