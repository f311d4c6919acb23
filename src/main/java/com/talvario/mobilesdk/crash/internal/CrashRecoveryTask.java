/*
 * Declares a single suspending run step; CrashDatabaseModule returns a LogoutDatabaseResetImpl as
 * this type.
 */
package com.talvario.mobilesdk.crash.internal;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface CrashRecoveryTask {
    Object run(Continuation<? super Unit> continuation);
}
