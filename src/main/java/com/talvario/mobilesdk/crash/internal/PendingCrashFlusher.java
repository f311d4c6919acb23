/*
 * Declares one suspend operation, flushPendingCrashes, that completes with Unit.
 */
package com.talvario.mobilesdk.crash.internal;

import kotlin.coroutines.Continuation;

public interface PendingCrashFlusher {

  Object flushPendingCrashes(Continuation<? super kotlin.Unit> continuation);
}
