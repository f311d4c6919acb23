/*
 * Reduces each ConfiguredState to its location-requested flag and emits that Boolean downstream.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

class FlagMapper(
    val downstream: FlowCollector<Any?>
) : FlowCollector<Any?>
{
    override suspend fun emit(value: Any?)
    {
        val hasFlag = (value as ConfiguredState).stateConfigParams.locationRequest.isLocationRequested
        downstream.emit(hasFlag)
    }
}
