/*
 * Storage contract for gyroscope samples: three continuation-based methods narrow the generic
 * event store to GyroscopeData, and storeAll adds a direct varargs insert with no continuation.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface GyroscopeDao extends EventStore<GyroscopeData> {

    @Override
    Object deleteBetween(final long start, final long end, final Continuation<? super Unit> continuation);

    @Override
    Object insertAll(final List<GyroscopeData> list, final Continuation<? super Unit> continuation);

    /**
     * The result reaches the continuation as a list of GyroscopeData.
     */
    @Override
    Object getBetween(final long limit, final long before, final Continuation<? super List<GyroscopeData>> continuation);

    void storeAll(final GyroscopeData... array);
}
