/*
 * Logs coroutine failures that escape the geocoder scope, and tags each log line so it can be
 * traced back to that scope.
 */
package com.talvario.drivewell.common.di

import com.talvario.sdk.CLog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class GeocoderScopeExceptionHandler(
    private val tag: String = "GeocoderScope",
    key: CoroutineContext.Key<*> = CoroutineExceptionHandler
) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(key) {

    /**
     * Called only for exceptions that no coroutine handled, such as those from launch; failures
     * inside async stay in their Deferred.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        CLog.e(tag, "Uncaught Exception: ", exception)
    }
}
