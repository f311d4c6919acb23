/*
 * Builds ServiceManagerAccessorImpl objects for the Dagger graph from two providers, one giving
 * the ForegroundServiceBlocker and one the Configuration. Callers that already hold both values
 * can call newInstance directly and skip the providers; create and the constructor do the same
 * thing.
 */
package com.talvario.sdk;

import javax.inject.Provider;

import com.talvario.sdk.types.Configuration;

/**
 * Holds one provider per constructor argument. get() builds a new ServiceManagerAccessorImpl on
 * every call and caches nothing.
 */
public final class ServiceManagerAccessorImpl_Factory implements dagger.internal.Factory {
    private final Provider serviceManagerProvider;

    private final Provider configProvider;

    public ServiceManagerAccessorImpl_Factory(Provider serviceManagerProvider, Provider configProvider) {
        this.serviceManagerProvider = serviceManagerProvider;
        this.configProvider = configProvider;
    }

    public static ServiceManagerAccessorImpl_Factory create(Provider serviceManagerProvider, Provider configProvider) {
        return new ServiceManagerAccessorImpl_Factory(serviceManagerProvider, configProvider);
    }

    public static ServiceManagerAccessorImpl newInstance(ForegroundServiceBlocker serviceManager, Configuration config) {
        return new ServiceManagerAccessorImpl(serviceManager, config);
    }

    @Override
    public ServiceManagerAccessorImpl get() {
        // The raw Provider fields return Object, so each value is cast here. A provider that hands
        // back another type fails with ClassCastException at get() time, not when the factory is
        // built.
        return newInstance((ForegroundServiceBlocker) this.serviceManagerProvider.get(), (Configuration) this.configProvider.get());
    }
}
