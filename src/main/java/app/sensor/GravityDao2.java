/*
 * Room store contract for GravityData. It narrows the generic EventStore methods to that type and
 * adds a blocking varargs insert.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GravityData;

import java.util.List;

import kotlin.Unit;

public interface GravityDao2 extends EventStore<GravityData> {
    @Override
    Object deleteBetween(long j, long j2, kotlin.coroutines.Continuation<? super Unit> continuation);

    @Override
    Object insertAll(List<GravityData> list, kotlin.coroutines.Continuation<? super Unit> continuation);

    @Override
    Object getBetween(long j, long j2, kotlin.coroutines.Continuation<? super List<GravityData>> continuation);

    /**
     * A non-suspending overload that shares its name with the List-based insertAll above.
     */
    void insertAll(GravityData... gravityDataArr);
}
