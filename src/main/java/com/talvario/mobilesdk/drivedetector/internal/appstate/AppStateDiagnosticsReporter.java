/*
 * A single suspending action that Java callers invoke with an explicit continuation argument.
 */
package com.talvario.mobilesdk.drivedetector.internal.appstate;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface AppStateDiagnosticsReporter {
  Object run(Continuation<? super Unit> continuation);
}
