package com.talvario.mobilesdk.util.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.single

/**
 * Runs block and returns its result; when it throws, block runs again for as long as predicate
 * allows, otherwise the exception is rethrown.
 */
public suspend fun <T> withRetry(predicate: suspend FlowCollector<*>.(cause: Throwable, attempt: Long) -> Boolean, block: suspend () -> T): T =
    flow { emit(block()) }.retryWhen(predicate).single()
