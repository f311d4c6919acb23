/*
 * Stateless module singleton that binds CmtIdProviderAdapter as the IdProvider. It returns the
 * given adapter unchanged after a non-null check.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;

import kotlin.jvm.internal.Intrinsics;

public final class InternalApiModule {
    public static final InternalApiModule INSTANCE = new InternalApiModule();

    private InternalApiModule() {
    }

    public final IdProvider provideIdProvider(CmtIdProviderAdapter impl) {
        Intrinsics.checkNotNullParameter(impl, "impl");
        return impl;
    }
}
