/*
 * Dagger factory that yields a ForegroundStateWrapperImpl from a process Lifecycle provider.
 * create only stores the provider. get reads the provider on every call, casts it to Lifecycle and
 * passes it to newInstance, which returns a new wrapper each time.
 */
package com.talvario.mobilesdk.appstate.internal.foreground;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.Lifecycle;

public final class ForegroundStateWrapperImpl_Factory implements Factory {
    private final Provider processLifecycleProvider;

    public ForegroundStateWrapperImpl_Factory(Provider processLifecycleProvider) {
        this.processLifecycleProvider = processLifecycleProvider;
    }

    @Override
    public ForegroundStateWrapperImpl get() {
        return newInstance((Lifecycle)this.processLifecycleProvider.get());
    }

    public static ForegroundStateWrapperImpl_Factory create(Provider processLifecycleProvider) {
        return new ForegroundStateWrapperImpl_Factory(processLifecycleProvider);
    }

    public static ForegroundStateWrapperImpl newInstance(Lifecycle processLifecycle) {
        return new ForegroundStateWrapperImpl(processLifecycle);
    }
}
