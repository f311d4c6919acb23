/*
 * A retry predicate in the shape retryWhen expects: retryable exceptions wait a computed delay and
 * retry, and any other throwable stops retrying.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class RetryDelayHandler(
    private val delayFunction: (Long) -> Long,
    completion: Continuation<*>?,
) : suspend (FlowCollector<*>, Throwable, Long) -> Boolean {

    override suspend operator fun invoke(collector: FlowCollector<*>, throwable: Throwable, attempt: Long): Boolean = when (throwable) {
        is RetryableException -> {
            // For example, if delayFunction maps attempt 0 to 1000, the first retry starts one
            // second later.
            delay(delayFunction(attempt))
            true
        }
        else -> false
    }
}
