package com.talvario.mobilesdk.util.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * Collects this flow and re-collects it for as long as [predicate] returns true.
 * The predicate receives the zero-based count of repeats done so far.
 */
internal fun <T> Flow<T>.repeatWhen(predicate: suspend FlowCollector<T>.(attempt: Long) -> Boolean): Flow<T> = flow {
    // The source is always collected once before the predicate is asked, so attempt 0 means one
    // collection is already done.
    collect { value ->
        emit(value)
    }
    var attempt = 0L
    while (predicate(attempt)) {
        collect { value ->
            emit(value)
        }
        attempt++
    }
}
