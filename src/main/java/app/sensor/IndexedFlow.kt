package app.sensor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.drop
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
            // Modes 0 and 1 pick dedicated collectors; any other value drops the first count values.
            0 -> source.collect(ModeFilter(collector as FlowCollector<Any?>, count))
            1 -> source.collect(SensorTypeFilter(collector as FlowCollector<Any?>, count))
            else -> {
                // A new count for each collect call, so no state carries over between
                // collections.
                source.drop(count).collect(collector)
            }
        }
    }
}
