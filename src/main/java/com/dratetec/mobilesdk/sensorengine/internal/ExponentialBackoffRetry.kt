package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.math.pow
import kotlinx.coroutines.delay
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
