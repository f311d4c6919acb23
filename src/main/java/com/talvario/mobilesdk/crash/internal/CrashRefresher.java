/*
 * Kotlin suspend-style contract for refreshing crashes; completes with Unit.
 */
package com.talvario.mobilesdk.crash.internal;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface CrashRefresher {

    Object refreshCrashes(Continuation<? super Unit> continuation);
}
