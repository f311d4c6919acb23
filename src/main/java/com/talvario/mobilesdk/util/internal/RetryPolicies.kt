package com.talvario.mobilesdk.util.internal

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.pow

/**
 * Creates a new retry predicate that retries a given number of times with a constant delay between attempts.
 *
 * Defaults to infinite retries.
 */
public fun retry(delay: Long, maxRetries: Long = Long.MAX_VALUE): suspend FlowCollector<*>.(attempt: Long) -> Boolean = {
    if (it < maxRetries) {
        // Attempts count from zero, so a maxRetries of 3 allows three retries and 0 allows none.
        delay(delay)
        true
    } else {
        false
    }
}

/**
 * Creates a new exponential backoff retry predicate.
 *
 * The retry delay is a result of `initialDelay * factor ^ attemptCount`, where `attemptCount` starts at zero.
 *
 * The resulting delay is limited by the specified `maxDelay` value.
 */
public fun exponentialBackoff(initialDelay: Long, factor: Double = 2.0, maxDelay: Long = Long.MAX_VALUE - 1, maxAttempts: Long = Long.MAX_VALUE): suspend FlowCollector<*>.(cause: Throwable, attempt: Long) -> Boolean = { _, attempt ->
    if (attempt < maxAttempts) {
        // With initialDelay 5000 and factor 2, attempts 0, 1 and 2 wait 5000, 10000 and 20000; an
        // overflowing product saturates before maxDelay caps it.
        val delay = (initialDelay * factor.pow(attempt.toDouble())).toLong().coerceAtMost(maxDelay)
        delay(delay)
        true
    } else {
        false
    }
}
