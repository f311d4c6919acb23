/*
 * Suspending hooks, in continuation form, for waiting until the core component exists and for
 * initializing it; both return Object so the call can either complete or suspend.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.internal.di.CoreComponent;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface AuthInitializer {
    Object awaitCoreComponent(Continuation<? super CoreComponent> continuation);

    /**
     * Takes the internal CoreComponent, while the await methods resume with the one from the di
     * package.
     */
    Object initializeCore(com.talvario.mobilesdk.core.internal.CoreComponent coreComponent, Continuation<? super Unit> continuation);

    /**
     * The same wait under the name some delegates use.
     */
    default Object awaitComponent(Continuation<? super CoreComponent> continuation) {
        return awaitCoreComponent(continuation);
    }
}
