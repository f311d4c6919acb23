/*
 * Single suspending refresh call that yields nothing beyond completion.
 */
package com.talvario.mobilesdk.crash.internal;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface CrashRefreshService {

    Object refresh(Continuation<? super Unit> continuation);
}
