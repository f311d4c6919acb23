/*
 * Dagger factory that builds a CoroutineScope from a Dispatchers instance. On each call, get()
 * pulls Dispatchers from the injected provider and hands it to createScope. createScope delegates
 * to UtilModule and throws if the module returns null.
 */
package com.talvario.mobilesdk.util.internal;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeProvider implements dagger.internal.Factory {
    private final javax.inject.Provider dispatchersProvider;

    public CoroutineScopeProvider(javax.inject.Provider provider) {
        this.dispatchersProvider = provider;
    }

    public static CoroutineScopeProvider create(javax.inject.Provider provider) {
        return new CoroutineScopeProvider(provider);
    }

    @Override
    public final CoroutineScope get() {
        return createScope((Dispatchers) this.dispatchersProvider.get());
    }

    public static CoroutineScope createScope(Dispatchers dispatchers2) {
        CoroutineScope scope = UtilModule.INSTANCE.createCoroutineScope(dispatchers2);
        dagger.internal.Preconditions.checkNotNullFromProvides(scope);
        return scope;
    }
}
