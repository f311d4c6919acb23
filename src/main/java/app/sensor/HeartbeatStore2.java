package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;

import java.util.List;

import app.core.UnitValue;
import kotlin.coroutines.Continuation;

/**
 * Suspend-style store: each method taking a Continuation returns either its result or the
 * coroutine-suspended marker. Only store is non-suspending and takes varargs.
 */
public interface HeartbeatStore2 extends EventStore<HeartbeatData> {
    Object clear(Continuation<? super UnitValue> continuation);

    @Override
    Object deleteBetween(long start, long end, Continuation<? super UnitValue> continuation);

    Object getAll(Continuation<? super List<HeartbeatData>> continuation);

    @Override
    Object getBetween(long start, long end, Continuation<? super List<HeartbeatData>> continuation);

    @Override
    Object insertAll(List<HeartbeatData> list, Continuation<? super UnitValue> continuation);

    void store(HeartbeatData... heartbeatDataArr);
}
