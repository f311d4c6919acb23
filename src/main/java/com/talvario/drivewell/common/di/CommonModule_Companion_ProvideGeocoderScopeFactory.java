/*
 * Dagger factory that supplies the CoroutineScope used for geocoding, built by CommonModule's
 * companion from a DispatcherProvider.
 */
package com.talvario.drivewell.common.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.common.util.DispatcherProvider;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Preconditions;

public final class CommonModule_Companion_ProvideGeocoderScopeFactory implements Factory {
    /**
     * Resolved only in get, so the DispatcherProvider is not requested when the factory is
     * constructed.
     */
    private final Provider dispatcherProvider;

    public CommonModule_Companion_ProvideGeocoderScopeFactory(Provider provider) {
        this.dispatcherProvider = provider;
    }

    public static CommonModule_Companion_ProvideGeocoderScopeFactory create(Provider provider) {
        return new CommonModule_Companion_ProvideGeocoderScopeFactory(provider);
    }

    public static CoroutineScope provideGeocoderScope(DispatcherProvider dispatcherProvider) {
        CoroutineScope scope = CommonModule.Companion.provideGeocoderScope(dispatcherProvider);
        Preconditions.checkNotNullFromProvides(scope);
        return scope;
    }

    @Override
    public CoroutineScope get() {
        // Asks the provider again on each call and returns the companion's scope once it passes
        // the non-null check. This class keeps no reference to the scope.
        return provideGeocoderScope((DispatcherProvider) this.dispatcherProvider.get());
    }
}
