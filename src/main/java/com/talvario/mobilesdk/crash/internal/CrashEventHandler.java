/*
 * Suspending contract that accepts a CrashComponent event and returns its current state as a
 * CrashGraphComponent.
 */
package com.talvario.mobilesdk.crash.internal;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface CrashEventHandler {

    Object getState(Continuation<? super CrashGraphComponent> continuation);

    Object handleEvent(CrashComponent crashComponent, Continuation<? super Unit> continuation);
}
