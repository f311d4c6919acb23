/*
 * Supplies a Dispatchers from CoroutineModule, which constructs a new DispatchersImpl per call, so
 * every get() hands out a fresh instance. The factory has no fields, so one shared object from
 * InstanceHolder serves every create().
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import com.talvario.sdk.util.Dispatchers;

import dagger.internal.Preconditions;

public final class CoroutineModule_ProvideDispatchersFactory implements Factory<Dispatchers> {
    public static CoroutineModule_ProvideDispatchersFactory create() {
        return InstanceHolder.getInstance();
    }

    public static Dispatchers provideDispatchers() {
        Dispatchers provideDispatchers = CoroutineModule.INSTANCE.provideDispatchers();
        Preconditions.checkNotNullFromProvides(provideDispatchers);
        return provideDispatchers;
    }

    @Override // javax.inject.Provider
    public Dispatchers get() {
        return provideDispatchers();
    }

    /**
     * The JVM initializes this holder class once, on first access, so every caller gets the same
     * factory without explicit locking.
     */
    public static abstract class InstanceHolder {
        private static final CoroutineModule_ProvideDispatchersFactory INSTANCE = new CoroutineModule_ProvideDispatchersFactory();

        public static CoroutineModule_ProvideDispatchersFactory getInstance() {
            return INSTANCE;
        }
    }
}
