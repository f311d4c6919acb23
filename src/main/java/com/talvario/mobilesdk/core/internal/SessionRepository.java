package com.talvario.mobilesdk.core.internal;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.h_2;

import U4.r_2;

/**
 * Methods taking a Continuation suspend; getSessionFlow returns immediately without one.
 */
public interface SessionRepository {
    Object clearSession(Continuation<? super r_2> continuation);

    Object getSession(Continuation<? super SessionToken> continuation);

    h_2 getSessionFlow();

    Object refreshSessionId(String str, Continuation<? super r_2> continuation);

    Object updateSession(SessionToken sessionToken, Continuation<? super r_2> continuation);
}
