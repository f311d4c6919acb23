/*
 * Room store for LocationData: suspending range reads, list inserts and range deletes, plus
 * storeAll, the only blocking call, which takes any number of records as varargs.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface LocationDataDao extends EventStore<LocationData> {
    @Override
    Object deleteBetween(long start, long end, Continuation<? super kotlin.Unit> continuation);

    @Override
    Object getBetween(long limit, long timestamp, Continuation<? super List<LocationData>> continuation);

    void storeAll(LocationData... locationDataArr);

    @Override
    Object insertAll(List<LocationData> list, Continuation<? super kotlin.Unit> continuation);
}
