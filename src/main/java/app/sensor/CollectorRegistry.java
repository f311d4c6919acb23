/*
 * Keeps the latest state reported for each collector class in one immutable map held by a state
 * flow; updaters swap in a new map and observers receive each map that is published.
 */
package app.sensor;

import java.util.Map;

import kotlin.Pair;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

import com.dratetec.mobilesdk.sensorengine.internal.CollectorState;

public final class CollectorRegistry implements CollectorStateTracker {
  public final MutableStateFlow collectorsState;
  public final kotlinx.coroutines.flow.SharedFlow collectorsFlow;

  public CollectorRegistry() {
    MutableStateFlow state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(kotlin.collections.MapsKt.emptyMap());
    this.collectorsState = state;
    this.collectorsFlow = kotlinx.coroutines.flow.FlowKt.asSharedFlow(state);
  }

  @Override
  public final void updateState(kotlin.reflect.KClass collector, CollectorState collectorState) {
    SensorHelpers.checkParameterNotNull(collector, "collector");
    SensorHelpers.checkParameterNotNull(collectorState, "collectorState");

    MutableStateFlow state;
    Object current;
    // This update takes no lock: a new map with the pair added, replacing any earlier state for
    // the same class, is published only if the flow still holds the map just read; otherwise the
    // loop rereads and retries, so concurrent updates are not lost.
    do {
      state = this.collectorsState;
      current = state.getValue();
    } while (!state.compareAndSet(
        current, kotlin.collections.MapsKt.plus((Map) current, new Pair(collector, collectorState))));
  }

  @Override
  public final void clearStates() {
    MutableStateFlow state;
    Object current;
    do {
      state = this.collectorsState;
      current = state.getValue();
      Map map = (Map) current;
    } while (!state.compareAndSet(current, kotlin.collections.MapsKt.emptyMap()));
  }

  @Override
  public final Flow observeStates() {
    return this.collectorsFlow;
  }
}
