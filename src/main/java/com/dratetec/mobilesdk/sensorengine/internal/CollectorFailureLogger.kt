package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import app.sensor.LocationTupleCollector
import app.sensor.LoggerFacade
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CollectorFailData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs the throwable as fatal, tagged with the collector's class name, then emits a
 * CollectorFailData downstream.
 */
private suspend fun CollectorFailureLogger(it: FlowCollector<Any>, e: Throwable) {
    LoggerFacade.instance.logFatal(it::class.java.simpleName, "Collector emission failure", hashMapOf("collector" to it::class.java.simpleName), e)
    /* Emit a collector fail event instead of crashing */
    it.emit(
        CollectorFailData(
            LocationTupleCollector::class
        )
    )
}

/** Catch handler of the location tuple collector, running the function above. */
internal class CollectorFailureLogger(
    arity: Int,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Any>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>, e: Throwable) = CollectorFailureLogger(collector, e)
}
