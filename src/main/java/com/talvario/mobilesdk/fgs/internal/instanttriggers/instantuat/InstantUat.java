/*
 * Declares non-suspending request and cancel calls, plus run(), a Kotlin suspend function taking a
 * Continuation.
 */
package com.talvario.mobilesdk.fgs.internal.instanttriggers.instantuat;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface InstantUat {
    void cancelInstantUat();

    void requestInstantUat();

    Object run(Continuation<? super Unit> continuation);
}
