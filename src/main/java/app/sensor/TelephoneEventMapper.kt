/*
 * Wraps each telephone event in a TelephoneTuple stamped with EngineHelpers.engineClockMillis from
 * the provider's filter-engine time source, so the timestamp is taken when the event is forwarded,
 * not when it happened.
 */
package app.sensor

import app.work.state.EngineHelpers
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.TelephoneTuple
import kotlinx.coroutines.flow.FlowCollector

class TelephoneEventMapper(
    private val downstream: FlowCollector<TelephoneTuple>,
    private val telephonyProvider: TimeoutFlowProvider
) : FlowCollector<TelephoneTuple.TelephoneEvent> {

    override suspend fun emit(value: TelephoneTuple.TelephoneEvent) {
        downstream.emit(
            TelephoneTuple(
                EngineHelpers.engineClockMillis(telephonyProvider.filterEngineTimeProvider),
                value
            )
        )
    }
}
