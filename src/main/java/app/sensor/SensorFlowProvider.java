package app.sensor;

import app.events.UriRouter;
import app.events.UriSink;

import com.dratetec.mobilesdk.sensorengine.internal.EmitFalseThenDelay;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.flow.Flow;

public final class SensorFlowProvider implements FlowSource8 {

  public final Flow flow;

  public SensorFlowProvider(
      UriSink sensorEngineSensorRecorder,
      UriRouter sensorEngineSensorPlayback,
      InternalEngineConfiguration configuration) {
    SensorHelpers.checkParameterNotNull(sensorEngineSensorRecorder, "sensorEngineSensorRecorder");
    SensorHelpers.checkParameterNotNull(sensorEngineSensorPlayback, "sensorEngineSensorPlayback");
    SensorHelpers.checkParameterNotNull(configuration, "configuration");

    Flow sourceFlow;
    // NONE uses EmitFalseThenDelay, RECORD observes recorded data and PLAYBACK observes
    // played-back URIs. Any other mode throws NoWhenBranchMatchedException.
    switch (configuration.playbackMode) {
      case NONE:
        sourceFlow = kotlinx.coroutines.flow.FlowKt.flow(new EmitFalseThenDelay(2, null));
        break;

      case RECORD:
        sourceFlow = new androidx.datastore.core.m_2(sensorEngineSensorRecorder.observeRecorded(), 10);
        break;

      case PLAYBACK:
        sourceFlow = new androidx.datastore.core.m_2(sensorEngineSensorPlayback.observeUris(), 5);
        break;

      default:
        throw new NoWhenBranchMatchedException();
    }
    // The flow is wrapped once here, and observeFlow always returns this same instance.
    flow = FlowUtils.distinctFlow(sourceFlow);
  }

  @Override
  public final Flow observeFlow() {
    return flow;
  }

}
