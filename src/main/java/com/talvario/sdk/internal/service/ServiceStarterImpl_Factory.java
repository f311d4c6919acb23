package com.talvario.sdk.internal.service;

import F4.c_2;

import T4.a_2;

import android.content.Context;

import com.talvario.sdk.types.Configuration;

/**
 * A factory that can create instances of {@link ServiceStarterImpl}
 */
public final class ServiceStarterImpl_Factory implements c_2 {
    private final a_2 contextProvider;

    private final a_2 configurationProvider;

    private final a_2 intentFactoryProvider;

    /**
     * The order is context, configuration, intent factory. All three share one type, so a swap
     * only shows up as a cast failure in get().
     */
    public ServiceStarterImpl_Factory(
        a_2 contextProvider,
        a_2 configurationProvider,
        a_2 intentFactoryProvider
    ) {
        this.contextProvider = contextProvider;
        this.configurationProvider = configurationProvider;
        this.intentFactoryProvider = intentFactoryProvider;
    }

    @Override
    public ServiceStarterImpl get() {
        // Returns a new starter on each call. Casts run left to right, so a wrong context type
        // fails before the configuration or intent factory is fetched.
        return newInstance((Context) contextProvider.get(), (Configuration) configurationProvider.get(),
                (ServiceIntentFactory) intentFactoryProvider.get());
    }

    public static ServiceStarterImpl_Factory create(a_2 contextProvider,
            a_2 configurationProvider,
            a_2 intentFactoryProvider) {
        return new ServiceStarterImpl_Factory(contextProvider, configurationProvider, intentFactoryProvider);
    }

    public static ServiceStarterImpl newInstance(Context context, Configuration configuration,
            ServiceIntentFactory intentFactory) {
        return new ServiceStarterImpl(context, configuration, intentFactory);
    }
}
