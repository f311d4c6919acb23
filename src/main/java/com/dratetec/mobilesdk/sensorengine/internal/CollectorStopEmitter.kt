/*
 * Flow block that first emits a CollectorStopData carrying the owner's runtime class, then
 * forwards every item of the owner's idle flow to the same collector.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.SensorCollector
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CollectorStopData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CollectorStopEmitter(private val owner: SensorCollector, completion: Continuation<*>?) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Any?>) {
        p1.emit(CollectorStopData(owner::class))
        // The stop marker always reaches the collector before any idle item, because emit
        // completes before emitAll begins.
        val idleFlow = SensorCollector.superIdleFlow(this.owner)
        p1.emitAll(idleFlow)
    }
}
