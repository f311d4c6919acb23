/*
 * Forwards each ConfiguredState to the upstream collector unless its transition reason equals
 * "Initial State" exactly (case-sensitive), in which case the state is silently dropped.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

class InitialStateFilterCollector(@JvmField val upstream: FlowCollector<ConfiguredState>) : FlowCollector<ConfiguredState> {
    override suspend fun emit(value: ConfiguredState) {
        val stateConfigParams = value.stateConfigParams
        if (stateConfigParams.stateTransition.transitionReason != "Initial State") {
            upstream.emit(value)
        }
    }
}
