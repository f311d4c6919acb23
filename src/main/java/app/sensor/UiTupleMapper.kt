/*
 * Wraps each UI event in a UiTuple, stamped with the engine clock time read from the event
 * source's clock at the moment of emission, and emits it downstream.
 */
package app.sensor

import app.work.state.EngineHelpers
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.UiTuple
import kotlinx.coroutines.flow.FlowCollector

class UiTupleMapper(
    private val upstream: FlowCollector<UiTuple>,
    private val eventSource: UiEventSource
) : FlowCollector<UiTuple.UiEvent> {

    override suspend fun emit(value: UiTuple.UiEvent) {
        upstream.emit(
                UiTuple(
                    EngineHelpers.engineClockMillis(eventSource.clock), value
                )
            )
    }
}
