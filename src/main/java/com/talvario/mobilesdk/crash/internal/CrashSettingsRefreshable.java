/*
 * Suspending contract for refreshing crash settings that returns Unit or the suspension marker.
 */
package com.talvario.mobilesdk.crash.internal;

import kotlin.coroutines.Continuation;

public interface CrashSettingsRefreshable {
    Object refresh(final Continuation<? super kotlin.Unit> continuation);
}
