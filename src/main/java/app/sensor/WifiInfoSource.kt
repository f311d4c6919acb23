/*
 * Wraps each incoming string in a WifiInfoTuple, adding current Wi-Fi enabled and connected flags
 * and engine clock time, then emits it downstream.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.WifiInfoTuple
import app.work.state.EngineHelpers
import kotlinx.coroutines.flow.FlowCollector

internal class WifiInfoSource(
    private val downstream: FlowCollector<Tuple>,
    private val wifiInfoSource: WifiTupleCollector
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The two status checks are separate calls, so they can reflect slightly different
        // moments.
        downstream.emit(
            WifiInfoTuple(
                value,
                wifiInfoSource.wifiTupleUtil.isWifiEnabled(),
                wifiInfoSource.wifiTupleUtil.isConnected(),
                EngineHelpers.engineClockMillis(wifiInfoSource.filterEngineTimeProvider)
            )
        )
    }
}
