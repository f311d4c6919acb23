package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AndroidAutoConnectedEvent
import kotlinx.coroutines.flow.FlowCollector

internal class AndroidAutoConnectedMapper(
    private val upstream: FlowCollector<Any?>,
    private val connectionSource: BatteryBroadcastFlow,
) : FlowCollector<Any?> {

    /**
     * The incoming value is ignored. Each emission reads the battery level at that moment.
     */
    override suspend fun emit(value: Any?) {
        upstream.emit(
            AndroidAutoConnectedEvent(
                connectionSource.batteryInfo.threshold
            )
        )
    }
}
