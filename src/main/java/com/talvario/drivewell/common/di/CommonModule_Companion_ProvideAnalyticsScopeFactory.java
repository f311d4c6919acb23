/*
 * Dagger factory that gets a CoroutineScope for analytics work by passing a DispatcherProvider to
 * CommonModule's companion.
 */
package com.talvario.drivewell.common.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.common.util.DispatcherProvider;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Preconditions;

public final class CommonModule_Companion_ProvideAnalyticsScopeFactory implements Factory {
    private final Provider dispatcherProvider;

    public CommonModule_Companion_ProvideAnalyticsScopeFactory(Provider provider) {
        this.dispatcherProvider = provider;
    }

    public static CommonModule_Companion_ProvideAnalyticsScopeFactory create(Provider provider) {
        return new CommonModule_Companion_ProvideAnalyticsScopeFactory(provider);
    }

    /**
     * How the scope's dispatcher is chosen is decided in the companion. This method adds only the
     * non-null check on the result.
     */
    public static CoroutineScope provideAnalyticsScope(DispatcherProvider dispatcherProvider) {
        CoroutineScope scope = CommonModule.Companion.provideAnalyticsScope(dispatcherProvider);
        Preconditions.checkNotNullFromProvides(scope);
        return scope;
    }

    @Override
    public CoroutineScope get() {
        // No scope is cached here, so every call returns whatever the companion gives for a
        // freshly resolved DispatcherProvider.
        return provideAnalyticsScope((DispatcherProvider) this.dispatcherProvider.get());
    }
}
