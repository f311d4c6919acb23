package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import app.sensor.LoggerFacade

/**
 * Logs emission failure for a non-critical collector.
 *
 * @param collector the collector whose emission failed
 * @param cause the event indicating the failure
 */
private suspend fun CollectorFailureLogger2(
    collector: FlowCollector<*>,
    cause: Throwable
) {
    // The collector's runtime class name serves as both the log tag and the "collector" parameter;
    // the cause is passed through.
    with(collector::class.java) {
        this.simpleName.let {
            LoggerFacade.instance.logFatal(it, "Collector emission failure", hashMapOf("collector" to it), cause)
        }
    }
}

/** Catch handler of the location collector, running the function above. */
internal class CollectorFailureLogger2(
    arity: Int,
    completion: Continuation<*>?,
) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, cause: Throwable) = CollectorFailureLogger2(collector, cause)
}
