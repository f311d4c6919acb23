package app.sensor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.u_2
import kotlin.jvm.internal.Ref

/**
 * Collects the source through the collector selected by mode, each given count.
 */
internal class IndexedFlow<T : Any>(
    private val source: Flow<T>,
    private val count: Int,
    private val mode: Int,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        when (mode) {
            // Modes 0 and 1 pick dedicated collectors; any other value uses u_2.
            0 -> source.collect(ModeFilter(collector, count))
            1 -> source.collect(SensorTypeFilter(collector, count))
            else -> {
                // A new IntRef for each collect call, so no state carries over between
                // collections.
                val counter = Ref.IntRef()
                source.collect(u_2(counter, count, collector))
            }
        }
    }
}
