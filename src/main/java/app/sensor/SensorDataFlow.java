/*
 * Builds per-type sensor flows on one shared event stream. createFlow wraps the shared flow in an
 * IndexedFlow for the given mode, and each collection maps events through SensorEventMapper2 with
 * the caller's extractor.
 */
package app.sensor;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

public final class SensorDataFlow implements SensorTypeFlowFactory {
   public final SensorDataConverter converter;
   public final kotlinx.coroutines.flow.MutableSharedFlow eventFlow;

   public SensorDataFlow(SensorDataConverter converter) {
      SensorHelpers.checkParameterNotNull(converter, "converter");
      this.converter = converter;
      // No replay and one extra buffer slot. An emitter suspends while that slot is full and a
      // subscriber has not yet taken it, and with no subscribers emissions are dropped.
      this.eventFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
   }

   @Override
   public final Flow createFlow(int mode, SamplingConfiguration config, kotlin.jvm.functions.Function1 extractData) {
      SensorHelpers.checkParameterNotNull(config, "config");
      SensorHelpers.checkParameterNotNull(extractData, "extractData");
      Flow indexed = new IndexedFlow(this.eventFlow, mode, 1);
      // Each collection gets its own mapper wrapping that collector.
      return (Flow) (collector, continuation) -> indexed.collect(new SensorEventMapper2(collector, extractData), continuation);
   }
}
