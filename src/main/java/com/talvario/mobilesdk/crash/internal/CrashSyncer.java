/*
 * Declares two suspend operations, dispatchUpdate and enqueueUpdate. Each takes an InternalCrash
 * and a boolean flag and completes with Unit.
 */
package com.talvario.mobilesdk.crash.internal;

import kotlin.coroutines.Continuation;

public interface CrashSyncer {

  Object dispatchUpdate(
    InternalCrash internalCrash,
    boolean flag,
    Continuation<? super kotlin.Unit> continuation
  );

  Object enqueueUpdate(
    InternalCrash internalCrash,
    boolean flag,
    Continuation<? super kotlin.Unit> continuation
  );
}
