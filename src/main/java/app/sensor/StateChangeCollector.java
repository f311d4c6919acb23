package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.StateChangeLambda;
import com.dratetec.mobilesdk.sensorengine.internal.StateChangeTransform;

import kotlinx.coroutines.flow.Flow;

/**
 * Flow source implementation that maps the recording manager's state flow through a state change
 * transform.
 *
 * @param recordingManager Source of the recording state flow
 */
public final class StateChangeCollector extends Collector {
  public final StateHolder recordingManager;

  public StateChangeCollector(StateHolder recordingManager) {
    SensorHelpers.checkParameterNotNull(recordingManager, "recordingManager");
    this.recordingManager = recordingManager;
  }

  @Override
  public Flow createFlow(CollectorConfiguration config) {
    // Any config that is not a NoOpCollector throws ClassCastException here.
    NoOpCollector collectorConfig = (NoOpCollector) config;
    // The string passed to getFlow is this class's name.
    Flow stateFlow = this.recordingManager.getFlow("StateChangeCollector");
    Flow mappedFlow = kotlinx.coroutines.flow.FlowKt.map(stateFlow, (state, continuation) -> ((ConfiguredState) state).name);
    StateChangeLambda transform = StateChangeLambda.INSTANCE;
    SensorHelpers.checkParameterNotNull(transform, "transform");
    StateChangeTransform block = new StateChangeTransform(mappedFlow, transform, null);
    // The transformed flow is returned as a cold flow.
    return kotlinx.coroutines.flow.FlowKt.flow(block);
  }
}
