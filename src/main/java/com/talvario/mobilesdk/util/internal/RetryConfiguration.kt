/*
 * Reruns a block after each exception for as long as the predicate allows.
 */
package com.talvario.mobilesdk.util.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen

public const val DEFAULT_INITIAL_DELAY: Long = 5
public const val DEFAULT_FACTOR: Double = 2.0

public suspend fun <T> retryWith(predicate: suspend FlowCollector<*>.(cause: Throwable, attempt: Long) -> Boolean, block: suspend () -> T) {
    // Once the predicate returns false the exception propagates; the block's result is discarded.
    flow<T> { block() }.retryWhen(predicate).collect()
}
