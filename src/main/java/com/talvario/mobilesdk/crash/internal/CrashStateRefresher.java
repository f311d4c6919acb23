/*
 * Declares one suspend operation, refreshCrashState, that completes with Unit.
 */
package com.talvario.mobilesdk.crash.internal;

import kotlin.coroutines.Continuation;

public interface CrashStateRefresher {

  Object refreshCrashState(Continuation<? super kotlin.Unit> continuation);
}
