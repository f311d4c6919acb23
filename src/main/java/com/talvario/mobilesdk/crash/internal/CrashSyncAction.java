/*
 * One suspending action that completes with Unit or suspends.
 */
package com.talvario.mobilesdk.crash.internal;

import kotlin.coroutines.Continuation;

public interface CrashSyncAction {
    Object run(final Continuation<? super kotlin.Unit> continuation);
}
