/*
 * Launches a coroutine whose uncaught exceptions go to a handler that logs them through
 * CrashLogger with an empty tag.
 */
package com.talvario.mobilesdk.crash.internal

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

fun CoroutineScope.launchWithErrorHandling(
    run: suspend () -> Unit
): Job {
    // Keyed by CoroutineExceptionHandler, so launch uses it as the handler; cancellation
    // exceptions never reach it.
    val handler = object: AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            CrashLogger.INSTANCE.logInfo("", "Global exception handler error", emptyMap(), exception)
        }
    }
    return launch(handler) {
        run()
    }
}
