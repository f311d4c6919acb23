package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LoggerFacade

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class SafeInvokeWrapper(
    private val owner: Any,
    private val block: suspend () -> Unit,
) {
    suspend fun CoroutineScope.invokeSafely() {
        // Any Throwable from block other than cancellation is logged as fatal under the owner's
        // simple class name and is never rethrown; cancellation is rethrown.
        try {
            block()
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            LoggerFacade.instance.logFatal(owner.javaClass.simpleName, "Unexpected error occured", emptyMap<String, String>(), ex)
        }
    }
}
