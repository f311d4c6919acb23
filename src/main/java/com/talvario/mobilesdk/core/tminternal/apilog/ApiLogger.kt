/*
 * Wraps a blocking call, a suspending call or a flow so each run is logged through ApiLogger: a
 * start entry with name and arguments, then the result or each emitted value passed with the
 * optional tracer, and an error entry before any failure is rethrown. Callers get the same result
 * or exception as the unwrapped code.
 */
package com.talvario.mobilesdk.core.tminternal.apilog

import com.talvario.mobilesdk.core.internal.ApiLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

const val REDACTED = "[REDACTED]"

internal suspend fun <T> loggedSuspend(
    logger: ApiLogger,
    name: String = logger.tag,
    args: Map<String, String> = emptyMap(),
    tracer: ((T) -> String)? = logger.createTracer(),
    content: suspend () -> T
): T {
    // logInfo sits inside the try, so a failure while logging the start is also passed to logError
    // and rethrown.
    return try {
        logger.logInfo(name, args)
        val result = content()
        logger.logTraced(name, args, result, tracer)
        result
    } catch (exception: Throwable) {
        logger.logError(name, args, exception)
        throw exception
    }

}

fun <T> Flow<T>.loggedFlow(
    logger: ApiLogger,
    name: String = logger.tag,
    args: Map<String, String> = emptyMap(),
    tracer: ((T) -> String)? = logger.createTracer()
): Flow<T> {
    return onEach {
        logger.logEmitted(name, args, it, tracer)
    }.onError {
        logger.logError(name, args, it)
    }
}

/**
 * Re-emits the upstream values; a failure while collecting is passed to [action] and then rethrown.
 */
private fun <T> Flow<T>.onError(action: (Throwable) -> Unit): Flow<T> {
    return flow {
        try {
            // Downstream emits run inside this try too, so an exception thrown by a downstream
            // collector also reaches action before being rethrown.
            this@onError.collect(OnErrorFlowCollector(this))
        } catch (exception: Throwable) {
            action(exception)
            throw exception
        }
    }
}

fun <T> logged(
    logger: ApiLogger,
    name: String = logger.tag,
    args: Map<String, String> = emptyMap(),
    tracer: ((T) -> String)? = logger.createTracer(),
    block: () -> T
): T {
    return try {
        logger.logInfo(name, args)
        val result = block()
        logger.logTraced(name, args, result, tracer)
        result
    } catch (exception: Throwable) {
        logger.logError(name, args, exception)
        throw exception
    }

}
