/*
 * Contract for a selector whose only operation is a Kotlin suspend run that returns Unit.
 */
package com.talvario.sdk.internal.udd;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface DriveDetectorSelector {
    // suspending entry point
    Object run(Continuation<? super Unit> $completion);
}
