package com.talvario.drivewell.common.di

import com.talvario.sdk.CLog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * A [CoroutineExceptionHandler] that logs uncaught exceptions.
 *
 * @property tag The tag used for logging.
 * @param key The key for the coroutine context element.
 */

internal class AnalyticsScopeExceptionHandler(
    private val tag: String = "AnalyticsScope",
    key: CoroutineContext.Key<*> = CoroutineExceptionHandler
) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(key) {

    /**
     * This only logs. It does not keep the failure from cancelling the scope's Job, and async
     * failures never reach it because they stay in their Deferred.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        CLog.e(tag, "Uncaught Exception: ", exception)
    }

}
