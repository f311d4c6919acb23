/*
 * Supplies kotlinx's GlobalScope through CoroutineModule. Unlike the per-call scope factory, every
 * get() yields the same process-wide object, which carries no Job and cannot be cancelled as a
 * whole. The factory is stateless and shared through InstanceHolder.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Preconditions;

public final class CoroutineModule_ProvideGlobalScopeFactory implements Factory<CoroutineScope> {
    public static CoroutineModule_ProvideGlobalScopeFactory create() {
        return InstanceHolder.getInstance();
    }

    public static CoroutineScope provideGlobalScope() {
        // The module method carries this package's GlobalScope annotation, which keeps this
        // binding apart from the other CoroutineScope supplied by
        // CoroutineModule_ProvideCoroutineScopeFactory.
        CoroutineScope provideGlobalScope = CoroutineModule.INSTANCE.provideGlobalScope();
        Preconditions.checkNotNullFromProvides(provideGlobalScope);
        return provideGlobalScope;
    }

    @Override // javax.inject.Provider
    public CoroutineScope get() {
        return provideGlobalScope();
    }

    public static abstract class InstanceHolder {
        private static final CoroutineModule_ProvideGlobalScopeFactory INSTANCE = new CoroutineModule_ProvideGlobalScopeFactory();

        public static CoroutineModule_ProvideGlobalScopeFactory getInstance() {
            return INSTANCE;
        }
    }
}
