/*
 * Contract for a component fed events through handleEvent and driven by a suspending run call.
 */
package com.talvario.mobilesdk.drivedetector.internal.wakeup;

import kotlin.Unit;

import com.talvario.mobilesdk.drivedetector.internal.event.Event;

import kotlin.coroutines.Continuation;

public interface WakeupDiagnosticReporter {
    void handleEvent(Event event);

    Object run(Continuation<? super Unit> continuation);
}
