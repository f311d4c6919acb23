/*
 * Builds one exponential backoff predicate and hands out that same instance from every accessor.
 */
package com.talvario.mobilesdk.util.internal

import java.util.concurrent.TimeUnit

internal abstract class RetryPolicy(
    initialDelayMs: Long = TimeUnit.SECONDS.toMillis(5),
    factor: Double = 2.0,
    max: Long = Long.MAX_VALUE,
    delay: Long = Long.MAX_VALUE
) {

    /**
     * delay caps each wait and max caps the attempts; the defaults wait 5000, 10000, 20000 ms.
     */
    val policy = exponentialBackoff(initialDelayMs, factor, delay, max)

    // The retrying callers read the predicate under these names.
    fun policy() = policy

    fun retryPolicy() = policy

    fun retryStrategy() = policy

    fun retryPredicate() = policy

    fun retryFlowPredicate() = policy
}
