/*
 * Dagger factory for the sharing CoroutineScope, which CommonModule's companion returns for a
 * given DispatcherProvider.
 */
package com.talvario.drivewell.common.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.common.util.DispatcherProvider;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Preconditions;

public final class CommonModule_Companion_ProvideSharingScopeFactory implements Factory {
    /**
     * Left unresolved until get, so constructing the factory does not build the
     * DispatcherProvider.
     */
    private final Provider dispatcherProvider;

    public CommonModule_Companion_ProvideSharingScopeFactory(Provider provider) {
        this.dispatcherProvider = provider;
    }

    public static CommonModule_Companion_ProvideSharingScopeFactory create(Provider provider) {
        return new CommonModule_Companion_ProvideSharingScopeFactory(provider);
    }

    /**
     * Static route for callers that already hold a DispatcherProvider. A null scope throws here
     * before it reaches any consumer.
     */
    public static CoroutineScope provideSharingScope(DispatcherProvider dispatcherProvider) {
        CoroutineScope scope = CommonModule.Companion.provideSharingScope(dispatcherProvider);
        Preconditions.checkNotNullFromProvides(scope);
        return scope;
    }

    @Override
    public CoroutineScope get() {
        return provideSharingScope((DispatcherProvider) this.dispatcherProvider.get());
    }
}
