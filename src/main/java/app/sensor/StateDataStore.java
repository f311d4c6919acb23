package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface StateDataStore extends EventStore<StateData> {

    @Override
    Object delete(long from, long to, Continuation<? super kotlin.Unit> continuation);

    @Override
    Object insert(List<StateData> items, Continuation<? super kotlin.Unit> continuation);

    @Override
    Object query(long from, long to, Continuation<? super List<StateData>> continuation);

    /**
     * The only non-suspending entry point. It takes any number of records, including none.
     */
    void store(StateData... stateData);
}
