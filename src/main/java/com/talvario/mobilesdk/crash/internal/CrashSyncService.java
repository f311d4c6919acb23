/*
 * Single suspending sync call that yields nothing beyond completion.
 */
package com.talvario.mobilesdk.crash.internal;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface CrashSyncService {

    Object sync(Continuation<? super Unit> continuation);
}
