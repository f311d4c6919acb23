/*
 * Contract for a suspending run that returns Unit or the suspension marker.
 */
package com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface ConfigurationReporter {
    Object run(Continuation<? super Unit> continuation);
}
