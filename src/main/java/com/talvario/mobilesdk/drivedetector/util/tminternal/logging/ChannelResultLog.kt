package com.talvario.mobilesdk.drivedetector.util.tminternal.logging

import com.talvario.mobilesdk.drivedetector.logger.tminternal.Logger
import kotlinx.coroutines.channels.ChannelResult

/**
 * Logs at debug level only when the result is a failure; any other value is ignored.
 */
fun <T> ChannelResult<T>.logIfFailed(log: Logger, what: String) {
    if (isFailure) {
        log.d("$what: channel send failed", mapOf("isFailure" to isFailure.toString(), "isClosed" to isClosed.toString()), exceptionOrNull())
    }
}

/**
 * Does exactly what logIfFailed does with the same arguments.
 */
fun <T> ChannelResult<T>.statsdIfFailed(log: Logger, what: String) {
    logIfFailed(log, what)
}
