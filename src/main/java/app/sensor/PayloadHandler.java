/*
 * Suspend-style handler for one playback payload, returning Unit or the coroutine suspension
 * marker.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.Payload;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

/**
 * Handle Payload
 */
public interface PayloadHandler {
    public Object handlePayload(Payload payload, Continuation<? super Unit> continuation);
}
