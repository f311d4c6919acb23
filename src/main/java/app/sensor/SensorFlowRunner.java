/*
 * calibrate runs SensorFlowRunnerTask, which is handed this runner, on the SDK dispatcher taken
 * from dispatcherProvider, and completes with Unit. The configuration, sensor flow wrapper and
 * parser are kept as fields for that task; this class only switches context and normalises the
 * result.
 */
package app.sensor;

import app.events.EventFlowProvider;

import com.dratetec.mobilesdk.sensorengine.internal.SensorFlowRunnerTask;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

public final class SensorFlowRunner implements Calibratable {

  public final EventFlowProvider sdkConfiguration;
  public final SensorDataSink sensorFlowWrapper;
  public final FlowProviders dispatcherProvider;
  public final GsonHolder parser;

  /**
   * Every dependency is checked for null before any field is set, so a missing one fails
   * construction.
   */
  public SensorFlowRunner(EventFlowProvider sdkConfiguration, SensorDataSink sensorFlowWrapper,
      FlowProviders dispatcherProvider, GsonHolder parser) {
    SensorHelpers.checkParameterNotNull(sdkConfiguration, "sdkConfiguration");
    SensorHelpers.checkParameterNotNull(sensorFlowWrapper, "sensorFlowWrapper");
    SensorHelpers.checkParameterNotNull(dispatcherProvider, "dispatcherProvider");
    SensorHelpers.checkParameterNotNull(parser, "parser");
    this.sdkConfiguration = sdkConfiguration;
    this.sensorFlowWrapper = sensorFlowWrapper;
    this.dispatcherProvider = dispatcherProvider;
    this.parser = parser;
  }

  @Override
  public final Object calibrate(Continuation continuation) {
    // Runs SensorFlowRunnerTask on the sdk dispatcher. If the call suspends, the suspension
    // marker must be returned unchanged so the coroutine resumes later; otherwise the result is
    // dropped and Unit is returned.
    Object result = BuildersKt.withContext(dispatcherProvider.getSdkDispatcher(), new SensorFlowRunnerTask(this, null), continuation);
    // The marker is compared by identity, the usual way suspension is detected in
    // continuation-passing code.
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED)
      return result; else
      return Unit.INSTANCE;
  }
}
