/*
 * Logs a flow failure under a fixed tag and message, then rethrows it; the signature matches a
 * flow catch action.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LoggerFacade
import kotlinx.coroutines.flow.FlowCollector

/** Logs an error and rethrows it. */
internal class ErrorLoggingHandler(
    private val tag: String,
    private val message: String,
) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        LoggerFacade.instance.logError(tag, message, emptyMap<String, String>(), error)
        // Rethrowing keeps the failure propagating after it has been logged.
        throw error
    }
}
