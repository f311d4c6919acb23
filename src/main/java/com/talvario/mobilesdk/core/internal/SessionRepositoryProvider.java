/*
 * Dagger factory for SessionTokenRepositoryImpl, built from Dispatchers and a SessionTokenDao
 * supplied by two injected providers. get() resolves both and forwards them to the static create
 * overload; the provider-taking create only stores the providers.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

import com.talvario.mobilesdk.util.internal.Dispatchers;

public final class SessionRepositoryProvider implements Factory {
    private final javax.inject.Provider utilProvider;
    private final javax.inject.Provider daoProvider;

    /**
     * Providers are stored without null checks, so a null provider fails only when get() calls it.
     */
    public SessionRepositoryProvider(javax.inject.Provider utilProvider, javax.inject.Provider daoProvider) {
        this.utilProvider = utilProvider;
        this.daoProvider = daoProvider;
    }

    public static SessionRepositoryProvider create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new SessionRepositoryProvider(provider, provider2);
    }

    /**
     * Builds the repository directly from ready values without going through providers.
     */
    public static SessionTokenRepositoryImpl create(Dispatchers dispatchers2, SessionTokenDao sessionTokenDao) {
        return new SessionTokenRepositoryImpl(dispatchers2, sessionTokenDao);
    }

    @Override
    public final SessionTokenRepositoryImpl get() {
        // utilProvider must yield the Dispatchers and daoProvider a SessionTokenDao. Each get()
        // makes a separate SessionTokenRepositoryImpl.
        return create((Dispatchers) this.utilProvider.get(), (SessionTokenDao) this.daoProvider.get());
    }
}
