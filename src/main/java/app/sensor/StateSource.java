package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.WakeupSignal;

import kotlinx.coroutines.flow.Flow;

public interface StateSource {
  /**
   * Takes push-style wakeup triggers and also exposes a flow for observing state.
   */
  void onTrigger(WakeupSignal trigger);

  Flow observeState();
}
