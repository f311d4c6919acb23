package com.talvario.mobilesdk.fgs.internal.instanttriggers.instantuat;

import U4.r_2;

import kotlin.coroutines.Continuation;

/**
 * Unlike InstantUat, both request and cancel suspend here and need a coroutine.
 */
public interface InstantUatRequester {
    Object cancelInstantUat(Continuation<? super r_2> continuation);

    Object requestInstantUat(Continuation<? super r_2> continuation);
}
