/*
 * Adapts a collector of Booleans to accept ConfiguredState values, forwarding only each state's
 * location-request flag.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

class BooleanValueCollector(@JvmField val upstream: FlowCollector<Boolean>) : FlowCollector<ConfiguredState> {
    override suspend fun emit(value: ConfiguredState) {
        upstream.emit(value.stateConfigParams.locationRequest.isLocationRequested)
    }
}
