/*
 * Exposes one suspending run call that yields Unit when its work completes.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.car;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface CarConnectionWatcher {
    Object run(Continuation<? super Unit> continuation);
}
