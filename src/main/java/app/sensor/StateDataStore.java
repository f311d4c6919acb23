/*
 * Storage for StateData records: suspend calls to insert, read and delete by a range of two longs,
 * plus a non-suspending storeAll that takes any number of records.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface StateDataStore extends EventStore<StateData> {

    @Override
    Object deleteBetween(long from, long to, Continuation<? super kotlin.Unit> continuation);

    @Override
    Object insertAll(List<StateData> items, Continuation<? super kotlin.Unit> continuation);

    @Override
    Object getBetween(long from, long to, Continuation<? super List<StateData>> continuation);

    @Override
    void storeAll(StateData... stateData);
}
