/*
 * Dagger factory for CarConnectionWrapperImpl that takes a CarConnectionFactory provider and a
 * CoroutineScope provider. get fetches one value from each provider on every call and passes them
 * to newInstance, which builds a new wrapper each time. newInstance also takes ready instances
 * when no providers are involved.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.car;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CarConnectionWrapperImpl_Factory implements Factory {
    private final Provider carConnectionFactoryProvider;
    private final Provider scopeProvider;

    public CarConnectionWrapperImpl_Factory(Provider carConnectionFactoryProvider, Provider scopeProvider) {
        this.carConnectionFactoryProvider = carConnectionFactoryProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public CarConnectionWrapperImpl get() {
        // The casts resolve the raw providers, so a wrong binding surfaces here as a
        // ClassCastException.
        return newInstance((CarConnectionFactory) this.carConnectionFactoryProvider.get(), (CoroutineScope) this.scopeProvider.get());
    }

    public static CarConnectionWrapperImpl_Factory create(Provider carConnectionFactoryProvider, Provider scopeProvider) {
        return new CarConnectionWrapperImpl_Factory(carConnectionFactoryProvider, scopeProvider);
    }

    public static CarConnectionWrapperImpl newInstance(CarConnectionFactory carConnectionFactory, CoroutineScope scope) {
        return new CarConnectionWrapperImpl(carConnectionFactory, scope);
    }
}
