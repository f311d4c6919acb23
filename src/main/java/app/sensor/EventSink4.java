package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.SessionState;

import kotlin.coroutines.Continuation;
import shared.UnitResult;

public interface EventSink4 {
    Object flush(Continuation<? super UnitResult> continuation);
    /**
     * Suspend function; every record is processed together with the session state.
     */
    Object process(SessionState sessionState, SensorRecordBase sensorRecordBase, Continuation<? super UnitResult> continuation);
}
