/*
 * Suspend-based store that loads and saves a device id and a session id, each passed and returned
 * as a String.
 */
package com.talvario.mobilesdk.core.internal;

import kotlin.coroutines.Continuation;

public interface SessionIdStore {
    Object loadDeviceId(Continuation<? super String> continuation);

    Object loadSessionId(Continuation<? super String> continuation);

    Object saveDeviceId(String str, Continuation<? super kotlin.Unit> continuation);

    Object saveSessionId(String str, Continuation<? super kotlin.Unit> continuation);
}
