/*
 * Calls flowGetter anew on each collection, then forwards everything that flow emits.
 */
package com.talvario.mobilesdk.util.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

public fun <T> proxyFlow(flowGetter: suspend () -> Flow<T>): Flow<T> = flow {
    emitAll(flowGetter())
}
