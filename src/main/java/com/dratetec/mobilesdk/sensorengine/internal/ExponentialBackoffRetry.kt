package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.math.pow
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import app.sensor.FlowUtils

/**
 * Determines whether to retry the failed collector emission, delaying before the retry.
 *
 * f(x) = [initialDelayMillis] * [delayFactor]^x, clamped with [maxDelayMillis]
 *
 * @param cause the throwable from the attempted emission
 * @param attempt the current retry index
 *
 * @return true if the operation should be retried
 */
private suspend fun FlowCollector<*>.ExponentialBackoffRetry(
    cause: Throwable,
    attempt: Long,
    maxRetryCount: Long,
    initialDelayMillis: Long,
    delayFactor: Double,
    maxDelayMillis: Long
): Boolean =
    attempt < maxRetryCount &&
        FlowUtils.clampDelay(
            (initialDelayMillis *
                delayFactor.pow(attempt.toDouble()))
                .toLong(),
            maxDelayMillis
        )
        .also { delay(it) }
        .let { true }

/**
 * The retry predicate built from the retry configuration: up to maxRetryCount retries with the
 * exponential delay above.
 */
class ExponentialBackoffRetry(
    private val maxRetryCount: Long,
    private val initialDelayMillis: Long,
    private val delayFactor: Double,
    private val maxDelayMillis: Long,
    completion: Continuation<*>?,
) : suspend (FlowCollector<*>, Throwable, Long) -> Boolean {
    override suspend fun invoke(collector: FlowCollector<*>, cause: Throwable, attempt: Long): Boolean =
        collector.ExponentialBackoffRetry(cause, attempt, maxRetryCount, initialDelayMillis, delayFactor, maxDelayMillis)
}
