package com.talvario.mobilesdk.core.internal;

import F4.c_2;

import com.talvario.mobilesdk.core.internal.appinfo.AppInfoManagerImpl;
import com.talvario.mobilesdk.util.internal.Dispatchers2;

public final class AppInfoProvider implements c_2 {
    private final T4.a_2 utilProvider;
    private final T4.a_2 sdkRegistryProvider;
    private final T4.a_2 storageProvider;

    public AppInfoProvider(T4.a_2 utilProvider, T4.a_2 sdkRegistryProvider, T4.a_2 storageProvider) {
        this.utilProvider = utilProvider;
        this.sdkRegistryProvider = sdkRegistryProvider;
        this.storageProvider = storageProvider;
    }

    public static AppInfoProvider create(T4.a_2 provider, T4.a_2 provider2, T4.a_2 provider3) {
        return new AppInfoProvider(provider, provider2, provider3);
    }

    public static AppInfoManagerImpl create(Dispatchers2 dispatchers2, SessionIdStore sessionIdStore, TokenSource tokenSource) {
        return new AppInfoManagerImpl(dispatchers2, sessionIdStore, tokenSource);
    }

    @Override
    public final AppInfoManagerImpl get() {
        // Argument order is fixed by the AppInfoManagerImpl constructor. utilProvider gives the
        // Dispatchers2, sdkRegistryProvider the SessionIdStore and storageProvider the
        // TokenSource. Each get() builds a new manager.
        return create((Dispatchers2) this.utilProvider.get(), (SessionIdStore) this.sdkRegistryProvider.get(), (TokenSource) this.storageProvider.get());
    }
}
