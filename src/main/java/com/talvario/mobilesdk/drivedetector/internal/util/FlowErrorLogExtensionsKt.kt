@file:JvmName("FlowErrorLogExtensionsKt")

package com.talvario.mobilesdk.drivedetector.internal.util

import com.talvario.mobilesdk.drivedetector.logger.tminternal.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * Logs any exception thrown upstream with [message] and rethrows it.
 */
internal fun <T> Flow<T>.logAndRethrowExceptions(log: Logger, message: String): Flow<T> = catch { exception ->
    log.e(message, throwable = exception)
    // catch only sees upstream errors. Rethrowing keeps the flow failing, so a downstream retry or
    // catch still gets the exception.
    throw exception
}
