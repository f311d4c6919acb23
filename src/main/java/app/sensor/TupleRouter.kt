/*
 * Splits one stream in two: Tuple values go to the tuple channel, suspending while it is full, and
 * everything else, null included, goes downstream.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

internal class TupleRouter(
    private val downstream: FlowCollector<BaseData?>,
    private val tupleChannel: Channel<Tuple>
) : FlowCollector<BaseData?> {
    override suspend fun emit(value: BaseData?) {
        val baseData = value
        when (baseData) {
            is Tuple -> tupleChannel.send(baseData)
            else -> downstream.emit(baseData)
        }
    }
}
