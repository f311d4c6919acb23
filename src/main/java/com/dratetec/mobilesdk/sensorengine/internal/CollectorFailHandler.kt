/*
 * Handles a failed sensor collector flow. It logs the cause through SensorCollector, then emits a
 * CollectorFailData, so that downstream code gets the failure as a value rather than as an
 * exception.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.SensorCollector
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CollectorFailData
import kotlinx.coroutines.flow.FlowCollector

internal class CollectorFailHandler(private val tracker: SensorCollector, completion: Continuation<*>?) : suspend (FlowCollector<CollectorFailData>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<CollectorFailData>, cause: Throwable) {
        SensorCollector.logCollectorFailure(tracker, cause)
        // tracker::class is the runtime class, so a subclass is reported under its own class.
        val error = CollectorFailData(tracker::class)
        collector.emit(error)
    }
}
