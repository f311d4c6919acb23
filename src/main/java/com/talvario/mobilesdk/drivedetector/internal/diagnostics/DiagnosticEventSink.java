/*
 * Declares a sink for keyed diagnostic events; pushEvent is a suspending call, so callers pass a
 * coroutine Continuation.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics;

import kotlin.Unit;

import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.KeyedDiagnosticEvent;

import kotlin.coroutines.Continuation;

public interface DiagnosticEventSink {
    Object pushEvent(KeyedDiagnosticEvent keyedDiagnosticEvent, Continuation<? super Unit> continuation);
}
