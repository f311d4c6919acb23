package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import app.sensor.LoggerFacade

/**
 * Logs why a retried flow stopped: either it was cancelled or the retry gave up.
 */
class RetryFailureLogger(
    private val retryName: String,
    completion: Continuation<*>?,
) : suspend (FlowCollector<*>, Throwable) -> Unit {

    /**
     * Log cancellation without the cause and any other failure together with its cause.
     */
    override suspend fun invoke(
        collector: FlowCollector<*>,
        cause: Throwable
    ) {
        // Coroutine cancellation is a normal way for the retry to stop, so it is logged at info
        // level without the cause. Any other throwable means the retry gave up and is logged at
        // debug level with its cause.
        if (cause is CancellationException) {
            LoggerFacade.instance.logInfo(collector.javaClass.simpleName, "Retry $retryName cancelled", emptyMap<String, String>(), null)
        } else {
            LoggerFacade.instance.logDebug(collector.javaClass.simpleName, "Retry $retryName gave up", emptyMap<String, String>(), cause)
        }
    }
}
