/*
 * Flow error handler that logs the cause as fatal, tagged with the collector's runtime class name,
 * and neither emits nor rethrows.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LoggerFacade
import kotlinx.coroutines.flow.FlowCollector

class ImpactAlertErrorLambda : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        LoggerFacade.instance.logFatal(collector.javaClass.simpleName, "Impact alert processing failure", emptyMap<String, String>(), cause)
    }
}
