/*
 * Exposes a CmtIdProviderAdapter as the IdProvider interface for injection: get takes the adapter
 * from its provider and provideCoreApi returns the same object, only retyped.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;

public final class CoreApiProvider implements Factory {
    private final Provider sessionProvider;

    @Override
    public final IdProvider get() {
        // The provider's result is cast to CmtIdProviderAdapter, so anything else fails with
        // ClassCastException here.
        return provideCoreApi((CmtIdProviderAdapter) this.sessionProvider.get());
    }

    public CoreApiProvider(Provider provider) {
        this.sessionProvider = provider;
    }

    public static CoreApiProvider create(Provider sessionProvider) {
        return new CoreApiProvider(sessionProvider);
    }

    public static IdProvider provideCoreApi(CmtIdProviderAdapter idViaSessionProvider) {
        InternalApiModule.INSTANCE.getClass();
        // A null adapter fails with a message naming "impl", not the Java parameter name.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(idViaSessionProvider, "impl");
        return idViaSessionProvider;
    }
}
