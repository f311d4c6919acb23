/*
 * Storage contract for EventData that specialises EventStore with Kotlin suspend signatures for
 * range reads, range deletes and bulk inserts.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.EventData;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface EventStore2 extends EventStore<EventData> {
    /**
     * Takes no Continuation, so unlike the other members it runs without suspending.
     */
    void insert(EventData... events);

    @Override // app.sensor.EventStore
    Object deleteBetween(long from, long to, Continuation<? super kotlin.Unit> continuation);

    @Override // app.sensor.EventStore
    Object getBetween(long from, long to, Continuation<? super List<EventData>> continuation);

    @Override // app.sensor.EventStore
    Object insertAll(List<EventData> events, Continuation<? super kotlin.Unit> continuation);
}
