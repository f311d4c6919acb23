/*
 * Builds cold flows that emit Unit after each wait, where the wait before the emission with
 * zero-based index n comes from a generator function. The exponential generator multiplies the
 * initial delay by factor to the power n and caps the result, and stableTicker uses factor 1.0 so
 * every wait equals the initial delay.
 */
package com.talvario.mobilesdk.drivedetector.internal.util

import kotlin.math.pow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun backoffTicker(
    backoffDelayGenerator: (Long) -> Long,
    limitCount: Long = Long.MAX_VALUE
): Flow<Unit> {
    require(limitCount >= 0L) { "Invalid limitCount $limitCount" }
    return flow {
        var index = 0L
        while (index < limitCount) {
            delay(backoffDelayGenerator(index))
            emit(Unit)
            index++
        }
    }
}

internal fun exponentialBackoffDelayGenerator(
    initialDelayMillis: Long,
    factor: Double = 2.0,
    maxDelay: Long = Long.MAX_VALUE - 1
): (Long) -> Long {
    require(initialDelayMillis > 0L) { "Invalid initialDelayMillis $initialDelayMillis" }
    require(factor >= 1.0) { "Invalid factor $factor" }
    require(maxDelay > 0L) { "Invalid maxDelay $maxDelay" }
    return { counter ->
        val delay = (initialDelayMillis * factor.pow(counter.toDouble())).toLong()
        delay.coerceAtMost(maxDelay)
    }
}

internal fun exponentialBackoffTicker(
    initialDelayMillis: Long,
    factor: Double = 2.0,
    maxDelay: Long = Long.MAX_VALUE - 1,
    limitCount: Long = Long.MAX_VALUE
): Flow<Unit> = backoffTicker(
    backoffDelayGenerator = exponentialBackoffDelayGenerator(initialDelayMillis, factor, maxDelay),
    limitCount = limitCount
)

internal fun stableTicker(initialDelayMillis: Long): Flow<Unit> =
    exponentialBackoffTicker(initialDelayMillis = initialDelayMillis, factor = 1.0)
