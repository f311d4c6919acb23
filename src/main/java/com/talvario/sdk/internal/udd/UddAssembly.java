/*
 * Contract for an assembly whose single operation is a suspending run that completes with Unit.
 */
package com.talvario.sdk.internal.udd;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface UddAssembly {

    // suspending entry point
    Object run(Continuation<? super Unit> $completion);

}
