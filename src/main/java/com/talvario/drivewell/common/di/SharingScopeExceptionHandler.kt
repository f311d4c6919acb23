/*
 * Logs uncaught failures from coroutines in the sharing scope under the SharingScope tag.
 */
package com.talvario.drivewell.common.di

import com.talvario.sdk.CLog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class SharingScopeExceptionHandler(
    private val tag: String = "SharingScope",
    key: CoroutineContext.Key<*> = CoroutineExceptionHandler
) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(key) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Handling stops at this log call. The exception is not rethrown, so it never reaches the
        // thread's uncaught exception handler.
        CLog.e(tag, "Uncaught Exception: ", exception)
    }

}
