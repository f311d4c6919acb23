/*
 * Defines a single run operation that suspends through a Continuation and completes with Unit.
 */
package com.talvario.mobilesdk.drivedetector.internal.environment;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface EnvironmentDiagnosticReporter {

    Object run(Continuation<? super Unit> continuation);

}
