package com.talvario.mobilesdk.core.api.auth;

import kotlin.Unit;

import com.talvario.mobilesdk.core.api.auth.model.UserIdentifier;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Every Continuation-taking method is a Kotlin suspend function, so call it only from a coroutine.
 */
public interface AuthenticationManager {
    Object login(UserIdentifier p0, String p1, Continuation<? super Unit> $completion);

    Object logout(Continuation<? super Unit> $completion);

    Object refreshSessionId(String p0, Continuation<? super Unit> $completion);

    Object register(UserIdentifier p0, String p1, Continuation<? super Unit> $completion);

    Object requestPin(UserIdentifier p0, Continuation<? super Unit> $completion);

    /**
     * Raw Flow with no declared element type, so collectors must cast each emitted state.
     */
    Flow getState();
}
