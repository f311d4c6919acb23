package com.talvario.mobilesdk.core.internal;

import kotlin.coroutines.Continuation;

import U4.r_2;

/**
 * Implementations may suspend, returning the suspension marker instead of completing.
 */
public interface EventEmitter {
    Object emit(AuthUserProfile authUserProfile, Continuation<? super r_2> continuation);
}
