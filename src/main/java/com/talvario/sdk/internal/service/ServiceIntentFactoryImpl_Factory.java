/*
 * Produces ServiceIntentFactoryImpl objects that depend only on a ServiceConfiguration. get reads
 * the configuration provider anew each time and passes the cast value to newInstance, which can
 * also be used directly.
 */
package com.talvario.sdk.internal.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.sdk.types.ServiceConfiguration;

/**
 * A factory that can create instances of {@link ServiceIntentFactoryImpl}
 */
public final class ServiceIntentFactoryImpl_Factory implements Factory {
    private final Provider configurationProvider;

    public ServiceIntentFactoryImpl_Factory(Provider configurationProvider) {
        this.configurationProvider = configurationProvider;
    }

    @Override
    public ServiceIntentFactoryImpl get() {
        // A provider value that is not a ServiceConfiguration makes this cast throw
        // ClassCastException.
        return newInstance((ServiceConfiguration) configurationProvider.get());
    }

    public static ServiceIntentFactoryImpl_Factory create(
        Provider configurationProvider
    ) {
        return new ServiceIntentFactoryImpl_Factory(configurationProvider);
    }

    public static ServiceIntentFactoryImpl newInstance(ServiceConfiguration configuration) {
        return new ServiceIntentFactoryImpl(configuration);
    }
}
