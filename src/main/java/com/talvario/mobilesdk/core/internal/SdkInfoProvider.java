package com.talvario.mobilesdk.core.internal;

import F4.c_2;

import com.talvario.mobilesdk.core.api.CmtCoreConfiguration;
import com.talvario.mobilesdk.core.internal.util.SdkInfo;

/**
 * Produces a new SdkInfo on each get(), pulling every dependency from its provider at that moment.
 */
public final class SdkInfoProvider implements c_2 {
    private final T4.a_2 configurationProvider;
    private final T4.a_2 appIdProvider;
    private final T4.a_2 stateProvider;
    private final T4.a_2 sdkRegistryProvider;

    public SdkInfoProvider(T4.a_2 configurationProvider, T4.a_2 appIdProvider, T4.a_2 stateProvider, T4.a_2 sdkRegistryProvider) {
        this.configurationProvider = configurationProvider;
        this.appIdProvider = appIdProvider;
        this.stateProvider = stateProvider;
        this.sdkRegistryProvider = sdkRegistryProvider;
    }

    public static SdkInfoProvider create(T4.a_2 provider, T4.a_2 provider2, T4.a_2 provider3, T4.a_2 provider4) {
        return new SdkInfoProvider(provider, provider2, provider3, provider4);
    }

    public static SdkInfo create(CmtCoreConfiguration cmtCoreConfiguration, String appId, SdkState sdkState, SdkRegistry sdkRegistry) {
        return new SdkInfo(cmtCoreConfiguration, appId, sdkState, sdkRegistry);
    }

    @Override
    public final SdkInfo get() {
        // The cast order must match the SdkInfo constructor. appIdProvider has to yield a String,
        // and a wrong type fails with ClassCastException.
        return create((CmtCoreConfiguration) this.configurationProvider.get(), (String) this.appIdProvider.get(), (SdkState) this.stateProvider.get(), (SdkRegistry) this.sdkRegistryProvider.get());
    }
}
