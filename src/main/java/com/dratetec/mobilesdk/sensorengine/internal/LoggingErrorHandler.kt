package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LoggerFacade
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Catch handler that logs the failure under the given tag and message and ends the flow.
 */
internal class LoggingErrorHandler(
    private val tag: String,
    private val message: String,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        LoggerFacade.instance.logError(tag, message, emptyMap<String, String>(), cause)
    }
}
