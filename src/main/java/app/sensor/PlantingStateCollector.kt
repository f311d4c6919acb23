/*
 * Reduces each PlantingState to a Boolean for the downstream collector: true only for
 * PlantingState.Planting, false for every other state.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.PlantingState
import kotlinx.coroutines.flow.FlowCollector

class PlantingStateCollector(
    private val downstream: FlowCollector<Boolean>,
    private val stateSource: ForegroundServiceController,
) : FlowCollector<PlantingState> {

    override suspend fun emit(value: PlantingState) {
        downstream.emit(value == PlantingState.Planting)
    }
}
