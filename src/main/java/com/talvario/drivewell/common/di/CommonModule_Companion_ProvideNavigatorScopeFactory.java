/*
 * Dagger factory that supplies the navigator CoroutineScope by handing a DispatcherProvider to
 * CommonModule's companion.
 */
package com.talvario.drivewell.common.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.common.util.DispatcherProvider;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Preconditions;

public final class CommonModule_Companion_ProvideNavigatorScopeFactory implements Factory {
    private final Provider dispatcherProvider;

    public CommonModule_Companion_ProvideNavigatorScopeFactory(Provider provider) {
        this.dispatcherProvider = provider;
    }

    public static CommonModule_Companion_ProvideNavigatorScopeFactory create(Provider provider) {
        return new CommonModule_Companion_ProvideNavigatorScopeFactory(provider);
    }

    /**
     * How the dispatcher and scope are set up is decided in the companion. This wrapper only
     * enforces that the returned scope is non-null.
     */
    public static CoroutineScope provideNavigatorScope(DispatcherProvider dispatcherProvider) {
        CoroutineScope scope = CommonModule.Companion.provideNavigatorScope(dispatcherProvider);
        Preconditions.checkNotNullFromProvides(scope);
        return scope;
    }

    @Override
    public CoroutineScope get() {
        // Resolves the DispatcherProvider afresh on each call and keeps no scope of its own, so
        // each call can yield a different scope object.
        return provideNavigatorScope((DispatcherProvider) this.dispatcherProvider.get());
    }
}
