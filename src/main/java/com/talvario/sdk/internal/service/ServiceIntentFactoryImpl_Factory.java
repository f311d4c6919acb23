package com.talvario.sdk.internal.service;

import F4.c_2;

import T4.a_2;

import com.talvario.sdk.types.ServiceConfiguration;

/**
 * A factory that can create instances of {@link ServiceIntentFactoryImpl}
 */
public final class ServiceIntentFactoryImpl_Factory implements c_2 {
    private final a_2 configurationProvider;

    public ServiceIntentFactoryImpl_Factory(a_2 configurationProvider) {
        this.configurationProvider = configurationProvider;
    }

    @Override
    public ServiceIntentFactoryImpl get() {
        // Builds a new instance per call. The value must be a ServiceConfiguration, unlike
        // ServiceStarterImpl, which takes a Configuration.
        return newInstance((ServiceConfiguration) configurationProvider.get());
    }

    public static ServiceIntentFactoryImpl_Factory create(
        a_2 configurationProvider
    ) {
        return new ServiceIntentFactoryImpl_Factory(configurationProvider);
    }

    public static ServiceIntentFactoryImpl newInstance(ServiceConfiguration configuration) {
        return new ServiceIntentFactoryImpl(configuration);
    }
}
