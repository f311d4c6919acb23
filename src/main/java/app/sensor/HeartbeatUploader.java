/*
 * Suspend-style contract for sending a batch of HeartbeatData, finishing with Unit through the
 * continuation.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface HeartbeatUploader {
    Object upload(List<HeartbeatData> heartbeats, Continuation<? super kotlin.Unit> $completion);
}
