package com.talvario.mobilesdk.drivedetector.internal.datasources.car;

import F4.c_2;

import T4.a_2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Each get() builds a new wrapper. Wrappers share the factory or scope only when those providers
 * return the same object.
 */
public final class CarConnectionWrapperImpl_Factory implements c_2 {
    private final a_2 carConnectionFactoryProvider;
    private final a_2 scopeProvider;

    /**
     * Both providers share one type, so swapping them compiles but fails in get() with a
     * ClassCastException.
     */
    public CarConnectionWrapperImpl_Factory(a_2 carConnectionFactoryProvider, a_2 scopeProvider) {
        this.carConnectionFactoryProvider = carConnectionFactoryProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public CarConnectionWrapperImpl get() {
        return newInstance((CarConnectionFactory) this.carConnectionFactoryProvider.get(), (CoroutineScope) this.scopeProvider.get());
    }

    public static CarConnectionWrapperImpl_Factory create(a_2 carConnectionFactoryProvider, a_2 scopeProvider) {
        return new CarConnectionWrapperImpl_Factory(carConnectionFactoryProvider, scopeProvider);
    }

    public static CarConnectionWrapperImpl newInstance(CarConnectionFactory carConnectionFactory, CoroutineScope scope) {
        return new CarConnectionWrapperImpl(carConnectionFactory, scope);
    }
}
