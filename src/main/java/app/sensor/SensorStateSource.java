package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.RecordingState;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;

public interface SensorStateSource {
  RecordingState getState();

  /**
   * Checked without suspending; setState and clearState suspend.
   */
  boolean isActive();

  Object setState(RecordingState state, Continuation<? super Unit> continuation);

  Object clearState(Continuation<? super Unit> continuation);

  Flow observeState();
}
