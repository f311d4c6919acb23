/*
 * A Dagger factory that supplies the CoroutineScope built by FgsModule.Companion. It holds no
 * state, so create always returns the single shared instance from InstanceHolder.
 */
package com.talvario.mobilesdk.fgs.internal;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Preconditions;

public final class FgsModule_Companion_ProvideGlobalScope$fgs_impl_releaseFactory implements Factory {
    @Override
    public CoroutineScope get() {
        return provideGlobalScope$fgs_impl_release();
    }

    public static FgsModule_Companion_ProvideGlobalScope$fgs_impl_releaseFactory create() {
        return FgsModule_Companion_ProvideGlobalScope$fgs_impl_releaseFactory.InstanceHolder.INSTANCE;
    }

    public static CoroutineScope provideGlobalScope$fgs_impl_release() {
        CoroutineScope coroutineScope = FgsModule.Companion.provideGlobalScope$fgs_impl_release();
        // Throws if the module method returned null, so code that injects the scope never receives
        // null.
        Preconditions.checkNotNullFromProvides(coroutineScope);
        return coroutineScope;
    }

    /**
     * The instance is created when this holder class is first loaded, which happens on the first
     * call to create.
     */
    public static final class InstanceHolder {
        private static final FgsModule_Companion_ProvideGlobalScope$fgs_impl_releaseFactory INSTANCE = new FgsModule_Companion_ProvideGlobalScope$fgs_impl_releaseFactory();

        private InstanceHolder() {}
    }
}
