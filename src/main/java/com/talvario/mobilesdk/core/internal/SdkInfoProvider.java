/*
 * Dagger factory for SdkUserAgentProvider, built from four injected providers: the configuration,
 * the app id string, a VersionNameSource and the SdkRegistry. get() resolves them in that order
 * and passes them to the static create overload, so each call yields a new SdkUserAgentProvider.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

import com.talvario.mobilesdk.core.api.CmtCoreConfiguration;
import com.talvario.mobilesdk.core.internal.util.SdkUserAgentProvider;

public final class SdkInfoProvider implements Factory {
    private final javax.inject.Provider configurationProvider;
    /**
     * Yields the app id as a String, and stateProvider must yield a VersionNameSource, matching
     * the casts in get().
     */
    private final javax.inject.Provider appIdProvider;
    private final javax.inject.Provider stateProvider;
    private final javax.inject.Provider sdkRegistryProvider;

    public SdkInfoProvider(javax.inject.Provider configurationProvider, javax.inject.Provider appIdProvider, javax.inject.Provider stateProvider, javax.inject.Provider sdkRegistryProvider) {
        this.configurationProvider = configurationProvider;
        this.appIdProvider = appIdProvider;
        this.stateProvider = stateProvider;
        this.sdkRegistryProvider = sdkRegistryProvider;
    }

    public static SdkInfoProvider create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        return new SdkInfoProvider(provider, provider2, provider3, provider4);
    }

    /**
     * Builds the provider directly from ready values; its arguments follow the order of the
     * SdkUserAgentProvider constructor.
     */
    public static SdkUserAgentProvider create(CmtCoreConfiguration cmtCoreConfiguration, String appId, VersionNameSource sdkState, SdkRegistry sdkRegistry) {
        return new SdkUserAgentProvider(cmtCoreConfiguration, appId, sdkState, sdkRegistry);
    }

    @Override
    public final SdkUserAgentProvider get() {
        // Each cast throws ClassCastException if a provider is wired to the wrong type, for
        // example a non-String app id.
        return create((CmtCoreConfiguration) this.configurationProvider.get(), (String) this.appIdProvider.get(), (VersionNameSource) this.stateProvider.get(), (SdkRegistry) this.sdkRegistryProvider.get());
    }
}
