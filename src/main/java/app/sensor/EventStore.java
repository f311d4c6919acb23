/*
 * Generic store contract for data records: a suspending query and delete over a range bounded by
 * start and end times, a suspending bulk insert, and a non-suspending varargs store.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface EventStore<T extends BaseData> {
    Object getBetween(long startTime, long endTime, Continuation<? super List<T>> continuation);

    void storeAll(T... items);

    Object insertAll(List<T> list, Continuation<? super Unit> continuation);

    Object deleteBetween(long startTime, long endTime, Continuation<? super Unit> continuation);
}
