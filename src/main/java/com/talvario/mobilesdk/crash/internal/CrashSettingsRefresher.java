/*
 * Refreshes crash settings by delegating to a CrashDetectionApi and reducing its result to Unit.
 */
package com.talvario.mobilesdk.crash.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CrashSettingsRefresher implements CrashSettingsRefreshable {
    private final CrashDetectionApi repository;

    public CrashSettingsRefresher(final CrashDetectionApi repository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "crashSettingsRepository");
        this.repository = repository;
    }

    @Override
    public final Object refresh(final Continuation<? super kotlin.Unit> continuation) {
        final Object refresh = this.repository.refresh(continuation);
        // If the delegate suspends, its marker is returned so the caller resumes later; otherwise
        // any completed value is dropped and Unit is returned.
        if (refresh == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return refresh;
        }

        return kotlin.Unit.INSTANCE;
    }
}
