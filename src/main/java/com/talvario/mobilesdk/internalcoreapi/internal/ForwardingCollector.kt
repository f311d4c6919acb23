package com.talvario.mobilesdk.internalcoreapi.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * A simple [FlowCollector] that forwards all calls to [emit] to the given [collector].
 */
internal class ForwardingCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {

    /**
     * Emits straight through, so downstream errors surface in the upstream collect.
     */
    override suspend fun emit(value: T) = collector.emit(value)
}
