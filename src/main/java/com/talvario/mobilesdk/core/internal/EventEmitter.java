/*
 * Suspending contract that delivers one AuthUserProfile to a receiver, returning Unit or the
 * coroutine suspension marker.
 */
package com.talvario.mobilesdk.core.internal;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface EventEmitter {
    Object emit(AuthUserProfile authUserProfile, Continuation<? super Unit> continuation);
}
