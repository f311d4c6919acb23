/*
 * Dagger factory producing AppInfoManagerImpl from three injected providers that hold the
 * Dispatchers, SessionIdStore and TokenSource. get() resolves all three and calls the static
 * create overload; the provider-taking create only stores the providers for later use.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

import com.talvario.mobilesdk.core.internal.appinfo.AppInfoManagerImpl;
import com.talvario.mobilesdk.util.internal.Dispatchers;

public final class AppInfoProvider implements Factory {
    private final javax.inject.Provider utilProvider;
    private final javax.inject.Provider sdkRegistryProvider;
    private final javax.inject.Provider storageProvider;

    /**
     * Providers are stored without null checks, so a null provider fails only when get() calls it.
     */
    public AppInfoProvider(javax.inject.Provider utilProvider, javax.inject.Provider sdkRegistryProvider, javax.inject.Provider storageProvider) {
        this.utilProvider = utilProvider;
        this.sdkRegistryProvider = sdkRegistryProvider;
        this.storageProvider = storageProvider;
    }

    public static AppInfoProvider create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new AppInfoProvider(provider, provider2, provider3);
    }

    /**
     * Builds the manager directly from ready values without going through providers; it takes the
     * same arguments in the same order as get() passes them.
     */
    public static AppInfoManagerImpl create(Dispatchers dispatchers2, SessionIdStore sessionIdStore, TokenSource tokenSource) {
        return new AppInfoManagerImpl(dispatchers2, sessionIdStore, tokenSource);
    }

    @Override
    public final AppInfoManagerImpl get() {
        // Argument order is fixed by the AppInfoManagerImpl constructor. utilProvider gives the
        // Dispatchers, sdkRegistryProvider the SessionIdStore and storageProvider the
        // TokenSource. Each get() builds a new manager.
        return create((Dispatchers) this.utilProvider.get(), (SessionIdStore) this.sdkRegistryProvider.get(), (TokenSource) this.storageProvider.get());
    }
}
