/*
 * Two wrappers run a block once on a value and catch any Throwable from it. logAndRethrowError
 * logs the error and throws it again, while suppressError logs it and lets execution continue.
 * Cancellation is never logged by either.
 */
package com.talvario.mobilesdk.drivedetector.util.tminternal.logging

import com.talvario.mobilesdk.drivedetector.logger.tminternal.Logger
import java.util.concurrent.CancellationException
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

@OptIn(ExperimentalContracts::class)
internal fun <T> logAndRethrowError(value: T, logger: Logger, block: (T) -> Unit) {
    // The contract promises the block runs exactly once, so callers may initialise vals inside it.
    contract {
        callsInPlace(block, kotlin.contracts.InvocationKind.EXACTLY_ONCE)
    }
    try {
        block(value)
    } catch (error: Throwable) {
        // Cancellation still reaches the rethrow below, only without a log entry, so coroutine
        // cancellation propagates quietly.
        if (error is CancellationException) {
            // ignore
        } else {
            logger.e("Unhandled error", throwable = error)
        }
        throw error
    }
}

@OptIn(ExperimentalContracts::class)
internal fun <T> suppressError(value: T, logger: Logger, block: (T) -> Unit) {
    contract {
        callsInPlace(block, kotlin.contracts.InvocationKind.EXACTLY_ONCE)
    }
    try {
        block(value)
    } catch (error: Throwable) {
        // Nothing is rethrown here, and only errors other than cancellation are logged.
        if (error is CancellationException) {
            // ignore
        } else {
            logger.e("Suppressed error", throwable = error)
        }
    }
}
