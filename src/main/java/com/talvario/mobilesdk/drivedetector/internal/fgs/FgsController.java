/*
 * Controller whose run suspends as a Kotlin coroutine, completing with Unit.
 */
package com.talvario.mobilesdk.drivedetector.internal.fgs;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface FgsController {
    Object run(Continuation<? super Unit> continuation);
}
