/*
 * Declares cancelInstantUat() and requestInstantUat() as Kotlin suspend functions, seen from Java
 * as taking a Continuation and returning Object.
 */
package com.talvario.mobilesdk.fgs.internal.instanttriggers.instantuat;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface InstantUatRequester {
    Object cancelInstantUat(Continuation<? super Unit> continuation);

    Object requestInstantUat(Continuation<? super Unit> continuation);
}
