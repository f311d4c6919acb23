/*
 * For each ConfiguredState, forwards whether its location request config has isLocationRequested
 * set.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

class ResultFlagCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<ConfiguredState> {

    override suspend fun emit(value: ConfiguredState) {
        downstream.emit(value.stateConfigParams.locationRequest.isLocationRequested)
    }
}
