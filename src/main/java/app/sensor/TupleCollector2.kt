/*
 * Passes every BaseData through unchanged, first handing the tuple of any TupleProvider to the
 * tuple sink; process ignores its passthrough argument.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.CoroutineScope

private class TupleCollector2(
    private val tupleSink: TupleListener,
    coroutineScope: CoroutineScope,
) : SensorEventProcessorBase(coroutineScope) {
    override suspend fun process(
        dataPassthrough: FilterInput,
        data: BaseData,
    ): BaseData {
        return this.handleData(data)
    }

    suspend fun handleData(data: BaseData): BaseData {
        // Other data is returned without touching the sink.
        if (data is TupleProvider) {
            val tuple = data.getTuple()
            tupleSink.onTuple(tuple)
        }
        return data
    }
}
