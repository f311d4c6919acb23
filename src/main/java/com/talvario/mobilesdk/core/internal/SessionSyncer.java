/*
 * Interface with one suspend method, logLegacyDeviceIdUsage, which completes with Unit.
 */
package com.talvario.mobilesdk.core.internal;

import kotlin.coroutines.Continuation;

public interface SessionSyncer {
    Object logLegacyDeviceIdUsage(Continuation<? super kotlin.Unit> continuation);
}
