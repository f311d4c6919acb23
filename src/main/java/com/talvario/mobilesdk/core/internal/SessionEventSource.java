/*
 * Coroutine-based source of SessionToken values. Its suspend methods fetch the latest token,
 * submit a token and flush, while events exposes the tokens as a Flow.
 */
package com.talvario.mobilesdk.core.internal;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface SessionEventSource {
    Object fetchLatest(Continuation<? super SessionToken> continuation);

    Object flush(Continuation<? super kotlin.Unit> continuation);

    Flow<SessionToken> events();

    Object submit(SessionToken sessionToken, Continuation<? super kotlin.Unit> continuation);
}
