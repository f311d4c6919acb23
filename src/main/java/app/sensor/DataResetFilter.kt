/*
 * Turns every incoming value, including null, into a DATA_RESET event for the wrapped collector
 * and discards the value itself.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.DataEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.flow.FlowCollector

internal class DataResetFilter(
    private val upstream: FlowCollector<DataEvent?>,
) : FlowCollector<BaseData?> {
    override suspend fun emit(value: BaseData?) {
        upstream.emit(DataEvent.DATA_RESET)
    }
}
