/*
 * Dagger factory for CoarseSpeedMonitorFactoryImpl. On every get() it asks the provider for the
 * coroutine scope, so each product gets whatever scope the provider returns at that moment.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CoarseSpeedMonitorFactoryImpl_Factory implements Factory {
    private final Provider scopeProvider;

    public CoarseSpeedMonitorFactoryImpl_Factory(Provider scopeProvider) {
        this.scopeProvider = scopeProvider;
    }

    @Override
    public CoarseSpeedMonitorFactoryImpl get() {
        // The provider's result is cast without a check; if it is not a CoroutineScope, this line
        // throws ClassCastException.
        CoroutineScope scope = (CoroutineScope)this.scopeProvider.get();
        return CoarseSpeedMonitorFactoryImpl_Factory.newInstance(scope);
    }

    public static CoarseSpeedMonitorFactoryImpl_Factory create(Provider scopeProvider) {
        return new CoarseSpeedMonitorFactoryImpl_Factory(scopeProvider);
    }

    public static CoarseSpeedMonitorFactoryImpl newInstance(CoroutineScope scope) {
        return new CoarseSpeedMonitorFactoryImpl(scope);
    }
}
