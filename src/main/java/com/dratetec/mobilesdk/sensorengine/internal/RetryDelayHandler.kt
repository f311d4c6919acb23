package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class RetryDelayHandler(private val delayFunction: (Long) -> Long) {

    /**
     * Retries only RetryableException, after waiting delayFunction(attempt) milliseconds; other
     * throwables stop retrying.
     */
    suspend operator fun invoke(collector: FlowCollector<DriveEvent>, throwable: Throwable, attempt: Long): Boolean = when (throwable) {
        is RetryableException -> {
            delay(delayFunction(attempt))
            true
        }
        else -> false
    }
}
