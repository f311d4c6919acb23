/*
 * Produces ServiceStarterImpl objects from a Context, a Configuration and a ServiceIntentFactory.
 * The providers are stored untouched until get, which resolves all three, casts them and builds a
 * new starter per call. create and newInstance are the static shortcuts for the provider-based and
 * the direct route.
 */
package com.talvario.sdk.internal.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.sdk.types.Configuration;

/**
 * A factory that can create instances of {@link ServiceStarterImpl}
 */
public final class ServiceStarterImpl_Factory implements Factory {
    private final Provider contextProvider;

    private final Provider configurationProvider;

    private final Provider intentFactoryProvider;

    public ServiceStarterImpl_Factory(
        Provider contextProvider,
        Provider configurationProvider,
        Provider intentFactoryProvider
    ) {
        this.contextProvider = contextProvider;
        this.configurationProvider = configurationProvider;
        this.intentFactoryProvider = intentFactoryProvider;
    }

    @Override
    public ServiceStarterImpl get() {
        // The second argument is the general Configuration type, distinct from the
        // ServiceConfiguration that ServiceIntentFactoryImpl is built from.
        return newInstance((Context) contextProvider.get(), (Configuration) configurationProvider.get(),
                (ServiceIntentFactory) intentFactoryProvider.get());
    }

    public static ServiceStarterImpl_Factory create(Provider contextProvider,
            Provider configurationProvider,
            Provider intentFactoryProvider) {
        return new ServiceStarterImpl_Factory(contextProvider, configurationProvider, intentFactoryProvider);
    }

    public static ServiceStarterImpl newInstance(Context context, Configuration configuration,
            ServiceIntentFactory intentFactory) {
        return new ServiceStarterImpl(context, configuration, intentFactory);
    }
}
