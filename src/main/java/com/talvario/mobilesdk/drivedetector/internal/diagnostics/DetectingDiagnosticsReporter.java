/*
 * Declares one suspending run task that Kotlin coroutines call through a Continuation.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface DetectingDiagnosticsReporter {
    Object run(Continuation<? super Unit> continuation);
}
