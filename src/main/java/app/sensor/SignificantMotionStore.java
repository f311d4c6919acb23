/*
 * Store for significant-motion records. storeAll takes events directly. The overridden EventStore
 * calls run as suspending calls: they insert a list, and read or delete the records in a
 * start-to-end range.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.SignificantMotionData;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface SignificantMotionStore extends EventStore<SignificantMotionData> {
    void storeAll(SignificantMotionData... events);

    @Override
    Object insertAll(List<SignificantMotionData> events, Continuation<? super kotlin.Unit> continuation);

    @Override
    Object getBetween(long start, long end, Continuation<? super List<SignificantMotionData>> continuation);

    @Override
    Object deleteBetween(long start, long end, Continuation<? super kotlin.Unit> continuation);
}
