/*
 * Runs a suspending action inside a flow and reruns it each time the predicate, given the error
 * and the attempt number, returns true. The defaults give a 5-second first delay and a factor of
 * 2.
 */
@file:JvmName("RetryConfigurationKt")

package com.talvario.mobilesdk.drivedetector.internal.util

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen

const val DEFAULT_INITIAL_DELAY_SECONDS = 5L
const val DEFAULT_FACTOR = 2.0

suspend fun <T> retryWith(
    predicate: suspend FlowCollector<T>.(cause: Throwable, attempt: Long) -> Boolean,
    action: suspend () -> Unit
) {
    // The flow emits nothing, so collect only drives the action.
    flow<T> {
        action()
    }.retryWhen(predicate).collect()
}
