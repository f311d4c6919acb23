package com.talvario.mobilesdk.core.internal;

import kotlin.coroutines.Continuation;

/**
 * Suspending migration step that resumes with a Boolean result.
 */
public interface SessionMigration {
    Object migrate(Continuation<? super Boolean> continuation);
}
