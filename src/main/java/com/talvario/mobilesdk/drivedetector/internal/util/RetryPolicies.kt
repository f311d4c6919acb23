package com.talvario.mobilesdk.drivedetector.internal.util

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.min
import kotlin.math.pow

/**
 * @param [initialDelayMillis] the initial delay for attempt 0
 *
 * @param [factor] factor of growth for the delay between attempts
 *
 * @param [maxDelay] maximum delay for an attempt. Calculations that exceed the specified max
 * delay will be clamped to it.
 *
 * @param [limitCount] maximum number of retry attempts.
 */
fun exponentialBackoff(
    initialDelayMillis: Long,
    factor: Double = 2.0,
    maxDelay: Long = Long.MAX_VALUE - 1,
    limitCount: Long = Long.MAX_VALUE,
): suspend FlowCollector<*>.(Throwable, Long) -> Boolean = { _, attempt ->
    if (attempt < limitCount) {
        // Double-to-Long conversion saturates at Long.MAX_VALUE, so min still clamps huge powers.
        // For example, initial 100, factor 2 and attempt 3 give 800 ms.
        val delayMillis = min(
            (factor.pow(attempt.toDouble()) * initialDelayMillis.toDouble()).toLong(),
            maxDelay
        )
        delay(delayMillis)
        true
    } else {
        // Attempts count from 0, so exactly limitCount retries run before this returns false.
        false
    }
}

/**
 * Retries the Flow after a fixed delay on an error.
 *
 * @param [delayMillis] delay before each retry attempt.
 *
 * @param [limitCount] maximum number of retry attempts.
 */
fun retry(
    delayMillis: Long,
    limitCount: Long = Long.MAX_VALUE,
) : suspend FlowCollector<*>.(Long) -> Boolean = { attempt ->
    if (attempt < limitCount) {
        delay(delayMillis)
        true
    } else {
        false
    }
}
