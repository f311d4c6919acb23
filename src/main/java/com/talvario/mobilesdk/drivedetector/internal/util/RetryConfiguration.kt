package com.talvario.mobilesdk.drivedetector.internal.util

import java.util.concurrent.TimeUnit

/**
 * @param initialDelayMillis The initial delay in milliseconds before the first retry occurs.
 * @param factor The factor by which the delay increases after each retry (exponential backoff).
 * @param maxRetries The maximum number of retry attempts before giving up.
 * @param maxDelayMillis The maximum allowable delay in milliseconds to cap the exponential growth.
 */
internal abstract class RetryConfiguration(
    initialDelayMillis: Long = TimeUnit.SECONDS.toMillis(DEFAULT_INITIAL_DELAY_SECONDS),
    factor: Double = DEFAULT_FACTOR,
    maxRetries: Long = Long.MAX_VALUE,
    maxDelayMillis: Long = Long.MAX_VALUE
) {
    /**
     * Built once per instance from the constructor arguments. Defaults give a 5000 ms first delay,
     * factor 2.0, and Long.MAX_VALUE for both the retry count and the delay cap.
     */
    val errorPredicate = exponentialBackoff(
        initialDelayMillis = initialDelayMillis,
        factor = factor,
        maxDelay = maxDelayMillis,
        limitCount = maxRetries
    )
}
