/*
 * Declares the accelerometer store: a suspending batch insert, a delete by start and end seconds,
 * a read bounded by a limit and an end second, and a smallest-id lookup. Each of these returns
 * Object so it can hand back the suspension marker, and a blocking varargs insert sits beside
 * them.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface AccelerometerDao extends EventStore<AccelerometerData> {
  @Override
  Object insertAll(List<AccelerometerData> configs, Continuation<? super Unit> continuation);

  @Override
  Object deleteBetween(long startSec, long endSec, Continuation<? super Unit> continuation);

  Object getMinId(Continuation<? super Long> continuation);

  @Override
  Object getBetween(
      long maxLimit, long endSec, Continuation<? super List<AccelerometerData>> continuation);

  void insertAll(AccelerometerData... data);
}
