/*
 * Dagger factory for InitAwaitCmtIdProvider. clockProvider must yield an AuthInitializer and
 * storeProvider an AuthValidator. get() resolves both and builds a new instance through the static
 * create overload on each call.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

public final class SessionStateProvider implements Factory {
    private final javax.inject.Provider clockProvider;
    private final javax.inject.Provider storeProvider;

    public SessionStateProvider(javax.inject.Provider clockProvider, javax.inject.Provider storeProvider) {
        this.clockProvider = clockProvider;
        this.storeProvider = storeProvider;
    }

    public static SessionStateProvider create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new SessionStateProvider(provider, provider2);
    }

    /**
     * Takes the AuthInitializer first and the AuthValidator second, the same order get() uses.
     */
    public static InitAwaitCmtIdProvider create(AuthInitializer authInitializer, AuthValidator authValidator) {
        return new InitAwaitCmtIdProvider(authInitializer, authValidator);
    }

    @Override
    public final InitAwaitCmtIdProvider get() {
        return create((AuthInitializer) this.clockProvider.get(), (AuthValidator) this.storeProvider.get());
    }
}
