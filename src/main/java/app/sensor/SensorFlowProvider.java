/*
 * Picks, once at construction, a boolean source flow according to the playback mode and exposes it
 * with repeats removed; every observeFlow call gets that same flow. In record and playback mode
 * the value is true only when the latest recorder URI or player state is of the idle type.
 */
package app.sensor;

import app.events.UriRouter;
import app.events.UriSink;

import com.dratetec.mobilesdk.sensorengine.internal.EmitFalseThenDelay;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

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
    // NONE uses EmitFalseThenDelay. RECORD is in standby while no recording is set, PLAYBACK while
    // the player is idle. Any other mode throws NoWhenBranchMatchedException.
    switch (configuration.playbackMode) {
      case NONE:
        // The flow is cold, so EmitFalseThenDelay runs anew for each collector.
        sourceFlow = kotlinx.coroutines.flow.FlowKt.flow((collector, continuation) -> new EmitFalseThenDelay().invoke((kotlinx.coroutines.flow.FlowCollector) collector, (kotlin.coroutines.Continuation) continuation));
        break;

      case RECORD:
        sourceFlow = kotlinx.coroutines.flow.FlowKt.map(sensorEngineSensorRecorder.observeUris(), (uri, continuation) -> uri instanceof app.events.IdleUpload);
        break;

      case PLAYBACK:
        sourceFlow = kotlinx.coroutines.flow.FlowKt.map(sensorEngineSensorPlayback.observeUris(), (state, continuation) -> state instanceof app.events.IdleState);
        break;

      default:
        throw new NoWhenBranchMatchedException();
    }
    // Consecutive equal values are dropped, so true, true, false, false reaches collectors as
    // true, false.
    flow = FlowKt.distinctUntilChanged(sourceFlow);
  }

  @Override
  public final Flow observeFlow() {
    // The mode was read once in the constructor, so later changes to the configuration do not
    // alter this flow.
    return flow;
  }

}
