package com.talvario.mobilesdk.core.internal;

import kotlin.coroutines.Continuation;

/**
 * Supplies a device id; suspending.
 */
public interface TokenSource {
    Object fetchToken(Continuation<? super String> continuation);
}
