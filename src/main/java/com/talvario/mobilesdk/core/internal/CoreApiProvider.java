package com.talvario.mobilesdk.core.internal;

import F4.c_2;
import T4.a_2;

import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;

public final class CoreApiProvider implements c_2 {
    private final a_2 sessionProvider;

    @Override
    public final IdProvider get() {
        return provideCoreApi((CmtIdProviderAdapter) this.sessionProvider.get());
    }

    public CoreApiProvider(a_2 provider) {
        this.sessionProvider = provider;
    }

    public static CoreApiProvider create(a_2 sessionProvider) {
        return new CoreApiProvider(sessionProvider);
    }

    /**
     * Returns the adapter object itself as IdProvider, with no wrapping. It first reads
     * InternalApiModule.INSTANCE.
     */
    public static IdProvider provideCoreApi(CmtIdProviderAdapter idViaSessionProvider) {
        InternalApiModule.INSTANCE.getClass();
        p4.c0_2.t(idViaSessionProvider, "impl");
        return idViaSessionProvider;
    }
}
