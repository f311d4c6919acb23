/*
 * Holds the recording state: a current value and a flag read synchronously, a suspending setter
 * and observer, and a flow of states.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.RecordingState;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;

public interface SensorStateSource {
  RecordingState getCurrentState();

  /**
   * Checked without suspending; setCurrentState and observeRecordings suspend.
   */
  boolean isRecording();

  Object setCurrentState(RecordingState state, Continuation<? super Unit> continuation);

  Object observeRecordings(Continuation<? super Unit> continuation);

  Flow getStateFlow();
}
