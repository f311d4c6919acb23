package app.sensor

import app.events.IdleState
import app.events.SensorState
import kotlinx.coroutines.flow.FlowCollector

class IsInstanceMapper(
    val downstream: FlowCollector<Any?>
) : FlowCollector<Any?>
{
    override suspend fun emit(value: Any?)
    {
        val sensorState = value as SensorState
        // This is true only for IdleState. Every other SensorState emits false rather than being
        // skipped.
        val isIdle = sensorState is IdleState
        downstream.emit(isIdle)
    }
}
