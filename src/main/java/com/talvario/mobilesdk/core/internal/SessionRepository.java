/*
 * Suspending contract for a stored session token: read it, replace it, clear it, or refresh its id
 * from a string. It also offers a flow of session state that observers can collect.
 */
package com.talvario.mobilesdk.core.internal;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

public interface SessionRepository {
    Object clearSession(Continuation<? super Unit> continuation);

    Object getSession(Continuation<? super SessionToken> continuation);

    Flow<SessionState> getSessionFlow();

    Object refreshSessionId(String str, Continuation<? super Unit> continuation);

    Object updateSession(SessionToken sessionToken, Continuation<? super Unit> continuation);
}
