/*
 * Cold flow that emits Unit at once and then after every interval milliseconds, until its
 * collector is cancelled.
 */
package com.talvario.drivewell.common.util

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

private const val TICKER_INTERVAL = 500L

fun getTicker(interval: Long = TICKER_INTERVAL): Flow<Unit> {
    return flow {
        while (true) {
            emit(Unit)
            delay(interval)
        }
    }
}
