/*
 * Keeps one shared hot flow and hands out IndexedFlow views of it, each tagged with the requested
 * event id.
 */
package app.sensor;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

public final class ConvertingFlowSource implements FlowFactory {

  public final TriggerEventMapper converter;
  public final kotlinx.coroutines.flow.MutableSharedFlow flow;

  public ConvertingFlowSource(TriggerEventMapper converter) {
    SensorHelpers.checkParameterNotNull(converter, "converter");
    this.converter = converter;
    // No replay and one extra buffer slot. A collector that subscribes late misses earlier values,
    // and an emitter suspends while the slot is full.
    flow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
  }

  @Override
  public final Flow createFlow(int intermediateEventId) {
    return new IndexedFlow(flow, intermediateEventId, 0);
  }

}
