package com.talvario.mobilesdk.core.tminternal.apilog

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards every value to the downstream [collector].
 */
internal class OnErrorFlowCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    /**
     * Any exception from the downstream emit propagates back into the upstream collect.
     */
    override suspend fun emit(value: T) {
        collector.emit(value)
    }
}
