/*
 * Room store contract for UserAccelerationData, implemented in this package by AccelerationDao.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData;

import java.util.List;

import kotlin.Unit;

public interface UserAccelerationDao extends EventStore<UserAccelerationData> {
    @Override
    Object deleteBetween(long j, long j2, kotlin.coroutines.Continuation<? super Unit> continuation);

    @Override
    Object insertAll(List<UserAccelerationData> list, kotlin.coroutines.Continuation<? super Unit> continuation);

    @Override
    Object getBetween(long j, long j2, kotlin.coroutines.Continuation<? super List<UserAccelerationData>> continuation);

    /**
     * A blocking varargs write; AccelerationDao runs it as one transaction through
     * insertAllBlocking.
     */
    void storeAll(UserAccelerationData... userAccelerationDataArr);
}
