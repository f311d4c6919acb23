/*
 * A suspending sink that receives records one at a time with the session state they belong to, and
 * can be flushed on demand.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.SessionState;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface BatchCollector {
    Object flush(Continuation<? super Unit> continuation);
    Object process(SessionState sessionState, SensorRecordBase sensorRecordBase, Continuation<? super Unit> continuation);
}
