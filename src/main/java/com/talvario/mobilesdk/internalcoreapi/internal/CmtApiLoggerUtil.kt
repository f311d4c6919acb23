/*
 * These helpers wrap suspending blocks, plain blocks and flows so that each run is reported to a
 * RemoteLogger. An event is logged before the block, a payload with the serialized result after
 * it, and an exception log if it throws. The throwable is then rethrown unchanged.
 */
package com.talvario.mobilesdk.internalcoreapi.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

// These are extensions that execute the block within and generate payload events
// or log the exception (if exception happens)

suspend fun <T> slogged(
    logger: RemoteLogger,
    name: String = logger.sessionId,
    args: Map<String, String> = emptyMap(),
    serializer: (T) -> String = logger.serializer<T>(),
    block: suspend () -> T
): T {
    var t: T
    try {
        logger.logEvent(name, args)
        t = block()
        // This call sits inside the try, so a failing serializer or send is also logged as an
        // exception and rethrown.
        logger.sendPayloadEvent<T>(name, args, t, serializer)
    } catch (e: Throwable) {
        logger.logException(name, args, e)
        throw e
    }
    return t
}

fun <T> logged(
    logger: RemoteLogger,
    name: String = logger.sessionId,
    args: Map<String, String> = emptyMap(),
    serializer: (T) -> String = logger.serializer<T>(),
    block: () -> T
): T {
    var t: T
    try {
        logger.logEvent(name, args)
        t = block()
        logger.sendPayloadEvent<T>(name, args, t, serializer)
    } catch (t: Throwable) {
        logger.logException(name, args, t)
        throw t
    }

    return t
}

/**
 * Each value is logged as it passes, and a failure anywhere in collection is logged once and then
 * rethrown.
 */
fun <T> Flow<T>.logged(
    logger: RemoteLogger,
    name: String = logger.sessionId,
    args: Map<String, String> = emptyMap(),
    serializer: (T) -> String = logger.serializer<T>()
): Flow<T> =
    this
        .onEach { logger.logEmission<T>(name, args, it, serializer) }
        .onError { logger.logException(name, args, it) }

/**
 * Upstream values reach the downstream collector through ForwardingCollector, so exceptions thrown
 * by downstream emit, including cancellation, also reach block.
 */
private fun <T> Flow<T>.onError(block: (Throwable) -> Unit): Flow<T> =
    flow { try {
            collect(ForwardingCollector<T>(this@flow))
        } catch (e: Throwable) {
            block(e)
            throw e
        } }
