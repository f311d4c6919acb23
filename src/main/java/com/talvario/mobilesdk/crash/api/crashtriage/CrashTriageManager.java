/*
 * Two suspend operations on a crash chosen by id: confirming or rejecting it, and stating whether
 * help is needed.
 */
package com.talvario.mobilesdk.crash.api.crashtriage;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface CrashTriageManager {
    Object confirmCrash(String crashId, boolean confirmed, Continuation<? super Unit> continuation);

    Object requestHelp(String crashId, boolean helpNeeded, Continuation<? super Unit> continuation);
}
