/*
 * Room store for PressureData: suspending range reads, list inserts and range deletes, plus
 * storeAll, the only blocking call, which takes any number of records as varargs.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface PressureDataDao extends EventStore<PressureData> {
    @Override
    Object deleteBetween(long start, long end, Continuation<? super kotlin.Unit> continuation);

    @Override
    Object getBetween(long limit, long timestamp, Continuation<? super List<PressureData>> continuation);

    void storeAll(PressureData... pressureDataArr);

    @Override
    Object insertAll(List<PressureData> list, Continuation<? super kotlin.Unit> continuation);
}
