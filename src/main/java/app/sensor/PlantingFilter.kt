package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.Stage
import kotlinx.coroutines.flow.FlowCollector

internal class PlantingFilter(
    private val delegate: FlowCollector<Stage>
) : FlowCollector<Stage> {

    override suspend fun emit(value: Stage) {
        // Every stage other than Planting is dropped without emitting.
        if (value == Stage.Planting) {
            delegate.emit(value)
        }
    }
}
