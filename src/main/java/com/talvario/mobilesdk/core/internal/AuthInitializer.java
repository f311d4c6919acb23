package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.internal.di.SdkComponent;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

/**
 * Suspending calls seen from Java; results arrive through the continuation.
 */
public interface AuthInitializer {
    Object awaitCoreComponent(Continuation<? super SdkComponent> continuation);

    Object initialize(CoreComponent coreComponent, Continuation<? super Unit> continuation);
}
