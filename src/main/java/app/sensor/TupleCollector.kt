/*
 * Routes each tuple either into chunking or straight to the producer channel. Tuples that pass the
 * config's predicate go to TupleChunker.addTuple along with the mutex, the emitted flag and the
 * current chunk map, which hold state across calls. All other tuples are sent unchanged.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.TupleChunker
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex

internal class TupleCollector(
    private val holder: ChunkingConfig,
    private val channel: ProducerScope<Tuple>,
    private val mutex: Mutex,
    private val hasEmitted: Ref.BooleanRef,
    private val currentChunk: LinkedHashMap<SensorName, Tuple>
) : FlowCollector<Tuple> {

    override suspend fun emit(value: Tuple) {
        if (holder.predicate(value) as Boolean) {
            TupleChunker.addTuple(mutex, channel, hasEmitted, currentChunk, holder, value)
        } else {
            channel.send(value)
        }
    }
}
