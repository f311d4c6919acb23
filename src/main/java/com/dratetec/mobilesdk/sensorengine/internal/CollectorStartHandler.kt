package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorCollector
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HardwareSensorCollectorStartData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Start action of a hardware sensor collector: emits a start record naming the collector class and the start time.
 */
internal class CollectorStartHandler(
    private val owner: SensorCollector,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(HardwareSensorCollectorStartData(owner::class, owner.timeProvider.timestamp))
    }
}
