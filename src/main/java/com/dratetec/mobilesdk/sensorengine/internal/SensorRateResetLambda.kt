/*
 * Flow error handler that sets the filter engine's rate to zero, ignores the cause, and does not
 * rethrow it.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.TupleProcessor
import kotlinx.coroutines.flow.FlowCollector

class SensorRateResetLambda(private val engine: TupleProcessor) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        engine.filterEngine.setRate(0)
    }
}
