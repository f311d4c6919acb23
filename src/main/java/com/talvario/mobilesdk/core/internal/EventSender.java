/*
 * Suspending contract for sending one typed event with a text occurrence time, a numeric record
 * time and a payload map. activateSession forwards every argument to sendEvent unchanged.
 */
package com.talvario.mobilesdk.core.internal;

import java.util.Map;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface EventSender {
    Object sendEvent(String eventType, String occurredAt, long recordedAt, Map<String, ? extends Object> map, Continuation<? super Unit> continuation);

    /**
     * The same call under the name the SDK's user manager uses.
     */
    default Object activateSession(String eventType, String occurredAt, long recordedAt, Map<String, ? extends Object> map, Continuation<? super Unit> continuation) {
        return sendEvent(eventType, occurredAt, recordedAt, map, continuation);
    }
}
