package com.talvario.mobilesdk.core.internal;

import F4.c_2;

import com.talvario.mobilesdk.util.internal.Dispatchers2;

public final class SessionRepositoryProvider implements c_2 {
    private final T4.a_2 utilProvider;
    private final T4.a_2 daoProvider;

    public SessionRepositoryProvider(T4.a_2 utilProvider, T4.a_2 daoProvider) {
        this.utilProvider = utilProvider;
        this.daoProvider = daoProvider;
    }

    public static SessionRepositoryProvider create(T4.a_2 provider, T4.a_2 provider2) {
        return new SessionRepositoryProvider(provider, provider2);
    }

    public static SessionTokenRepositoryImpl create(Dispatchers2 dispatchers2, SessionTokenDao sessionTokenDao) {
        return new SessionTokenRepositoryImpl(dispatchers2, sessionTokenDao);
    }

    @Override
    public final SessionTokenRepositoryImpl get() {
        // utilProvider must yield the Dispatchers2 and daoProvider a SessionTokenDao. Each get()
        // makes a separate SessionTokenRepositoryImpl.
        return create((Dispatchers2) this.utilProvider.get(), (SessionTokenDao) this.daoProvider.get());
    }
}
