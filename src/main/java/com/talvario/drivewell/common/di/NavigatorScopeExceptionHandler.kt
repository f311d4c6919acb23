/*
 * Logs uncaught failures from coroutines in the navigator scope under the NavigatorScope tag.
 */
package com.talvario.drivewell.common.di

import com.talvario.sdk.CLog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The default key puts this element in the slot where coroutines look for an exception handler,
 * and adding it replaces any handler already there.
 */
internal class NavigatorScopeExceptionHandler(
    private val tag: String = "NavigatorScope",
    key: CoroutineContext.Key<*> = CoroutineExceptionHandler
) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(key) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        CLog.e(tag, "Uncaught Exception: ", exception)
    }

}
