/*
 * Forwards a pair to the wrapped collector only when its first element is non-null. The second
 * element may be null and passes through unchanged.
 */
package app.sensor

import app.events.SessionInfo
import kotlinx.coroutines.flow.FlowCollector

internal class NonNullPairFilter(
    upstream: FlowCollector<Pair<SessionInfo?, Any?>>,
) : FlowCollector<Pair<SessionInfo?, Any?>> {
    private val upstream: FlowCollector<Pair<SessionInfo?, Any?>> = upstream

    override suspend fun emit(value: Pair<SessionInfo?, Any?>) {
        if (value.first != null) {
            upstream.emit(value)
        }
    }
}
