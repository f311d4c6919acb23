/*
 * Java view of two Kotlin suspend functions: one saves a HeartbeatData list and the other loads
 * one.
 */
package app.sensor;

import kotlin.Unit;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;

import java.util.List;

public interface HeartbeatStore {
    Object saveHeartbeats(List<HeartbeatData> list, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object loadHeartbeats(kotlin.coroutines.Continuation<? super List<HeartbeatData>> continuation);
}
