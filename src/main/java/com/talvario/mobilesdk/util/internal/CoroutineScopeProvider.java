package com.talvario.mobilesdk.util.internal;

import kotlinx.coroutines.B_2;

/**
 * Wraps a dispatchers provider; the dispatchers are fetched on each get(), not at construction.
 */
public final class CoroutineScopeProvider implements F4.c_2 {
    private final T4.a_2 dispatchersProvider;

    public CoroutineScopeProvider(T4.a_2 provider) {
        this.dispatchersProvider = provider;
    }

    public static CoroutineScopeProvider create(T4.a_2 provider) {
        return new CoroutineScopeProvider(provider);
    }

    @Override
    public final B_2 get() {
        // Every get() goes through createScope again; nothing is cached here.
        return createScope((Dispatchers2) this.dispatchersProvider.get());
    }

    public static B_2 createScope(Dispatchers2 dispatchers2) {
        B_2 scope = UtilModule.INSTANCE.createCoroutineScope(dispatchers2);
        n1.f_2.y(scope);
        return scope;
    }
}
