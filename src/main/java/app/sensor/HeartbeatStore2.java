/*
 * Storage for HeartbeatData. It narrows the EventStore time-range queries and bulk insert to
 * heartbeats and adds a suspending clear and getAll.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface HeartbeatStore2 extends EventStore<HeartbeatData> {
    Object clear(Continuation<? super Unit> continuation);

    @Override
    Object deleteBetween(long start, long end, Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<HeartbeatData>> continuation);

    @Override
    Object getBetween(long start, long end, Continuation<? super List<HeartbeatData>> continuation);

    @Override
    Object insertAll(List<HeartbeatData> list, Continuation<? super Unit> continuation);

    /**
     * Unlike every other member, this varargs store is a plain call that takes no continuation.
     */
    void store(HeartbeatData... heartbeatDataArr);
}
