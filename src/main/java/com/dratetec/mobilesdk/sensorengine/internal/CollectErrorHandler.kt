/*
 * Handles an error raised while a flow is collected: it keeps the latest throwable and passes it
 * to the collector's error logger.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.TriggerSensorCollector
import kotlinx.coroutines.flow.FlowCollector

internal class CollectErrorHandler<T>(private val owner: TriggerSensorCollector, completion: Continuation<*>?) : suspend (FlowCollector<T>, Throwable) -> Unit {
    private var cause: Throwable? = null
    override suspend fun invoke(collector: FlowCollector<T>, e: Throwable) {
        // Overwritten on each call, so only the most recent error is kept.
        cause = e
        TriggerSensorCollector.logCollectorError(owner, e)
    }
}
