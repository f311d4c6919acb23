package app.sensor

import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters Boolean false before emitting to upstream.
 */
internal class BooleanFilterEmitter(
    private val upstream: FlowCollector<Boolean?>,
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        // A null value throws NullPointerException; only true reaches upstream.
        val b = value!!
        if (b) {
            upstream.emit(value)
        }
    }
}
