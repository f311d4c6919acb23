/*
 * Declares the geofence store: a suspending batch insert, a delete and a read bounded by a row
 * limit and an end second, plus a blocking varargs insert that runs without a coroutine.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface GeofenceDao2 extends EventStore<GeofenceData> {
  @Override
  Object insertAll(List<GeofenceData> configs, Continuation<? super Unit> continuation);

  @Override
  Object deleteBetween(long startSec, long endSec, Continuation<? super Unit> continuation);

  @Override
  Object getBetween(
      long maxLimit, long endSec, Continuation<? super List<GeofenceData>> continuation);

  void insertAll(GeofenceData... data);
}
