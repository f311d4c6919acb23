/*
 * Storage contract for activity-recognition records. It pairs a plain varargs insert with
 * suspend-style batch insert, range read and range delete. Each suspend method takes a
 * Continuation and returns either its result or the coroutine suspension marker.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface ActivityRecordStore extends EventStore<ActivityRecognitionData> {

    void insert(ActivityRecognitionData... elements);

    @Override
    Object insertAll(List<ActivityRecognitionData> elements, Continuation<? super Unit> continuation);

    @Override
    Object getBetween(long from, long to, Continuation<? super List<ActivityRecognitionData>> continuation);

    @Override
    Object deleteBetween(long from, long to, Continuation<? super Unit> continuation);
}
