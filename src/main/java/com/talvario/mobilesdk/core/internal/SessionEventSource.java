package com.talvario.mobilesdk.core.internal;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.h_2;

/**
 * These methods take a Continuation and return Object, which is the compiled form of Kotlin
 * suspend functions.
 */
public interface SessionEventSource {
    Object fetchLatest(Continuation<? super SessionToken> continuation);

    Object flush(Continuation<? super U4.r_2> continuation);

    h_2 events();

    Object submit(SessionToken sessionToken, Continuation<? super U4.r_2> continuation);
}
