/*
 * Contract for a coordinator that exposes just a suspending run, which completes with Unit.
 */
package com.talvario.sdk.internal.udd.dd;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface TelematicsManagerCoordinator {
    // suspending entry point
    Object run(Continuation<? super Unit> $completion);
}
