package com.talvario.mobilesdk.core.internal;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Activates a session obtained outside the core (session id, user id, short user id, extra
 * fields); the session then becomes the signed-in state.
 */
public interface SessionActivator extends EventSender {
    @Override
    Object activateSession(String sessionId, String userId, long shortUserId, Map<String, ? extends Object> extraFields, Continuation<? super Unit> continuation);

    @Override
    default Object sendEvent(String sessionId, String userId, long shortUserId, Map<String, ? extends Object> extraFields, Continuation<? super Unit> continuation) {
        return activateSession(sessionId, userId, shortUserId, extraFields, continuation);
    }
}
