/*
 * Dagger factory for CmtCrashConfigurationFactoryImpl. create() wraps a ServiceConfiguration
 * provider, and get() resolves it and hands the value to newInstance, which calls the constructor.
 */
package com.talvario.sdk.internal.crash;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.sdk.types.ServiceConfiguration;

public final class CmtCrashConfigurationFactoryImpl_Factory implements Factory<CmtCrashConfigurationFactoryImpl> {
    private final Provider<ServiceConfiguration> configurationProvider;

    @Override
    public CmtCrashConfigurationFactoryImpl get() {
        // The provider is queried on every get(), so each call returns a new
        // CmtCrashConfigurationFactoryImpl.
        return newInstance(this.configurationProvider.get());
    }

    public CmtCrashConfigurationFactoryImpl_Factory(Provider<ServiceConfiguration> configurationProvider) {
        this.configurationProvider = configurationProvider;
    }

    public static CmtCrashConfigurationFactoryImpl_Factory create(Provider<ServiceConfiguration> configurationProvider) {
        return new CmtCrashConfigurationFactoryImpl_Factory(configurationProvider);
    }

    public static CmtCrashConfigurationFactoryImpl newInstance(ServiceConfiguration serviceConfiguration) {
        return new CmtCrashConfigurationFactoryImpl(serviceConfiguration);
    }
}
