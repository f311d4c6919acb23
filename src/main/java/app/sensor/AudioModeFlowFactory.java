/*
 * Turns an audio mode config into a flow. The audio mode wrapper is observed, and repeated values
 * are dropped. Each new value restarts a ThrottledWindowCollector transform built for that config,
 * and the result is wrapped in a CaseFlow tied to this factory.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.ThrottledWindowCollector;

import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class AudioModeFlowFactory extends Collector {

  public final Observable audioModeWrapper;
  public final TimingSource timeProvider;
  public final TimedValue filterEngineTimeProvider;

  public AudioModeFlowFactory(Observable audioModeWrapper, TimingSource timeProvider,
      TimedValue filterEngineTimeProvider) {
    super();
    SensorHelpers.checkParameterNotNull(audioModeWrapper, "audioModeWrapper");
    SensorHelpers.checkParameterNotNull(timeProvider, "timeProvider");
    SensorHelpers.checkParameterNotNull(filterEngineTimeProvider, "filterEngineTimeProvider");
    this.audioModeWrapper = audioModeWrapper;
    this.timeProvider = timeProvider;
    this.filterEngineTimeProvider = filterEngineTimeProvider;
  }

  @Override
  public final Flow createFlow(CollectorConfiguration config) {
    // Callers must pass an AudioModeConfig; any other configuration fails here with
    // ClassCastException.
    AudioModeConfig audioModeConfig = (AudioModeConfig) config;
    // transformLatest cancels a transform still running for an older value when a newer one
    // arrives, so only the latest mode is processed.
    Observable wrapper = audioModeWrapper;
    // The wrapper is observed with 1000 ms, from TimeUnit.SECONDS.toMillis(1). The result passes
    // through distinctUntilChanged and is then mapped with ThrottledWindowCollector for this config.
    Flow audioModeFlow = FlowKt.transformLatest(FlowKt.distinctUntilChanged(wrapper.observe(TimeUnit.SECONDS.toMillis(1L))), new ThrottledWindowCollector(audioModeConfig, null));
    return new CaseFlow(audioModeFlow, this, 1);
  }
}
