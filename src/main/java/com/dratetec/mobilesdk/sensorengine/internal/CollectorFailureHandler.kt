package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.GeofenceCollector
import app.sensor.LoggerFacade
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CollectorFailData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Catch handler of the geofence collector: logs the failure as fatal and emits a CollectorFailData in place of data.
 */
internal class CollectorFailureHandler(
    arity: Int,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        val name = GeofenceCollector::class.java.simpleName
        LoggerFacade.instance.logFatal(name, "Collector emission failure", hashMapOf("collector" to name), cause)
        collector.emit(CollectorFailData(GeofenceCollector::class))
    }
}
