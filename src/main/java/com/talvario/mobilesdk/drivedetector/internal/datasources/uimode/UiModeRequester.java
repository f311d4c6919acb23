/*
 * Single suspending task: run returns Unit, or the coroutine suspension marker while it waits.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.uimode;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface UiModeRequester {
    Object run(Continuation<? super Unit> continuation);
}
