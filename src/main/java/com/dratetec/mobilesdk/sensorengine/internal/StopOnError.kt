package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.ForegroundServiceController
import kotlinx.coroutines.flow.FlowCollector

/**
 * Error handler of a flow: stops the foreground service through [handler] when the upstream fails.
 */
class StopOnError(val handler: ForegroundServiceController, completion: Continuation<*>?) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    /**
     * The cause is never rethrown here; every failure, whatever its type, only stops the service.
     */
    override suspend operator fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        handler.updateForegroundService(ForegroundAction.Stop)
    }
}
