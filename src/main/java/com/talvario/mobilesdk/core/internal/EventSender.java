package com.talvario.mobilesdk.core.internal;

import java.util.Map;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

/**
 * Suspending call; occurredAt arrives as a String, recordedAt as a long.
 */
public interface EventSender {
    Object sendEvent(String eventType, String occurredAt, long recordedAt, Map<String, ? extends Object> map, Continuation<? super Unit> continuation);
}
