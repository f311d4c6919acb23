/*
 * Emits only the second element of each pair, the set. A null pair throws NullPointerException
 * through the !! operator.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

class PairSetMapper(
    private val upstream: FlowCollector<Set<*>?>
) : FlowCollector<Pair<*, Set<*>?>?> {
    override suspend fun emit(value: Pair<*, Set<*>?>?) {
        upstream.emit(
            value!!.second
        )
    }
}
