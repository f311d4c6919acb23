/*
 * Declares two suspending calls: start, and handle, which takes a session state together with one
 * sensor record.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.SessionState;

import kotlin.coroutines.Continuation;

public interface SensorSessionHandler {
    Object handle(SessionState sessionState, SensorRecordBase sensorRecordBase, Continuation<? super kotlin.Unit> continuation);

    Object start(Continuation<? super kotlin.Unit> continuation);
}
