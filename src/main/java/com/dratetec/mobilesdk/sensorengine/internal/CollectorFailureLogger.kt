package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LocationTupleCollector
import app.sensor.LoggerFacade
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CollectorFailData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs the throwable as fatal, tagged with the collector's class name, then emits a
 * CollectorFailData downstream.
 */
private suspend fun CollectorFailureLogger(it: FlowCollector<Any>, e: Throwable) {
    LoggerFacade.instance.logFatal(
        it::class.java.simpleName,
        "Collector emission failure",
        hashMapOf("collector" to it::class.java.simpleName),
        e
    )
    /* Emit a collector fail event instead of crashing */
    it.emit(
        CollectorFailData(
            LocationTupleCollector::class
        )
    )
}
