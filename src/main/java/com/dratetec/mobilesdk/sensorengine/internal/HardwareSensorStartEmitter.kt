package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HardwareSensorCollectorStartData
import kotlinx.coroutines.flow.FlowCollector
import app.sensor.TriggerSensorCollector

/**
 * Emits a [HardwareSensorCollectorStartData] instance as an optional indicator of
 * sensor setup (following collector instantiation).
 *
 * @param collector the collector that receives the start data
 */
private suspend fun TriggerSensorCollector.HardwareSensorStartEmitter(
    collector: FlowCollector<in HardwareSensorCollectorStartData>
) {
    // The timestamp is read when the event is built, just before emitting; the source is always
    // TriggerSensorCollector, not the receiver's runtime type.
    collector.emit(
        HardwareSensorCollectorStartData(
            TriggerSensorCollector::class,
            timeProvider.timestamp
        )
    )
}

/** Start action of the trigger sensor collector, running the function above. */
internal class HardwareSensorStartEmitter(
    private val owner: TriggerSensorCollector,
    completion: Continuation<*>?,
) : suspend (FlowCollector<in HardwareSensorCollectorStartData>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in HardwareSensorCollectorStartData>) =
        owner.HardwareSensorStartEmitter(collector)
}
