package com.talvario.sdk.internal.crash;

import F4.c_2;

import T4.a_2;

import com.talvario.sdk.types.ServiceConfiguration;

/**
 * Holds off resolving the ServiceConfiguration until get(); every get() yields a new
 * CmtCrashConfigurationFactoryImpl.
 */
public final class CmtCrashConfigurationFactoryImpl_Factory implements c_2<CmtCrashConfigurationFactoryImpl> {
    private final a_2<ServiceConfiguration> configurationProvider;

    @Override
    public CmtCrashConfigurationFactoryImpl get() {
        return newInstance(this.configurationProvider.get());
    }

    public CmtCrashConfigurationFactoryImpl_Factory(a_2<ServiceConfiguration> configurationProvider) {
        this.configurationProvider = configurationProvider;
    }

    public static CmtCrashConfigurationFactoryImpl_Factory create(a_2<ServiceConfiguration> configurationProvider) {
        return new CmtCrashConfigurationFactoryImpl_Factory(configurationProvider);
    }

    /**
     * Direct construction path with no deferred lookup, for callers that already hold a
     * ServiceConfiguration.
     */
    public static CmtCrashConfigurationFactoryImpl newInstance(ServiceConfiguration serviceConfiguration) {
        return new CmtCrashConfigurationFactoryImpl(serviceConfiguration);
    }
}
