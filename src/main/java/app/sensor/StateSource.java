package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.StateListener;

import kotlinx.coroutines.flow.Flow;

public interface StateSource {
  /**
   * Takes a push-style listener and also exposes a flow for observing state.
   */
  void setListener(StateListener listener);

  Flow observeState();
}
