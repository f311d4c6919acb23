package app.sensor

import androidx.compose.foundation.text.input.internal.a_2
import kotlinx.coroutines.flow.FlowCollector

class PairSetMapper(
    private val upstream: a_2
) : FlowCollector<Pair<*, Set<*>?>?> {
    override suspend fun emit(value: Pair<*, Set<*>?>?) {
        // Only the set is forwarded, and the first element is dropped; a null pair throws.
        upstream.emit(
            value!!.second
        )
    }
}
