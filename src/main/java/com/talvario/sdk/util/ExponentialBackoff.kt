package com.talvario.sdk.util

import java.util.concurrent.TimeUnit
import kotlin.math.pow

/**
 * This is an implementation of an exponential backoff algorithm. At each retry the initial delay
 * multiplied by the factor raised to the number of the try being retried is returned, capped at maxDelay.
 *
 * @param initialDelayMillis initial delay
 * @param factor delay multiplier for each retry
 * @param limitCount the number of times to retry an operation
 * @param maxDelay maximum delay
 */
internal open class ExponentialBackoff(
    private val initialDelayMillis: Long = TimeUnit.SECONDS.toMillis(DEFAULT_INITIAL_DELAY_SECONDS),
    private val factor: Double = DEFAULT_FACTOR,
    private val limitCount: Long = Long.MAX_VALUE,
    private val maxDelay: Long = Long.MAX_VALUE,
) {

    companion object {
        private const val DEFAULT_INITIAL_DELAY_SECONDS = 5L
        private const val DEFAULT_FACTOR = 2.0
    }

    fun backOff(retries: Int): BackoffDecision {
        // retries counts from 0, so with limitCount 3, tries 0 to 2 retry and 3 stops.
        if (retries >= this.limitCount) {
            return BackoffDecision(false)
        } else {
            // With the defaults, retries 3 gives 2^3 × 5000 = 40000 ms. Huge products saturate at
            // Long.MAX_VALUE in toLong before the maxDelay cap.
            val delay = factor.pow(retries.toDouble()).times(initialDelayMillis.toDouble())
                .toLong().coerceAtMost(maxDelay)

            return BackoffDecision(true, delay)
        }
    }
}
