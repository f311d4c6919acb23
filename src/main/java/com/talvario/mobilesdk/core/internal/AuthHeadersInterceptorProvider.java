/*
 * Dagger factory for AuthHeadersInterceptor; get() and newInstance both build a new interceptor
 * around the same stored provider.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.internal.network.common.interceptor.AuthHeadersInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Hands the session repository provider itself to the interceptor, which asks it again on every
 * request.
 */
public final class AuthHeadersInterceptorProvider implements Factory {
    private final Provider sessionRepositoryProvider;

    public AuthHeadersInterceptorProvider(Provider sessionRepositoryProvider) {
        this.sessionRepositoryProvider = sessionRepositoryProvider;
    }

    public static AuthHeadersInterceptorProvider create(Provider sessionRepositoryProvider) {
        return new AuthHeadersInterceptorProvider(sessionRepositoryProvider);
    }

    @Override
    public AuthHeadersInterceptor get() {
        return newInstance(this.sessionRepositoryProvider);
    }

    @SuppressWarnings("unchecked")
    public static AuthHeadersInterceptor newInstance(Provider sessionRepositoryProvider) {
        // The raw Provider is cast unchecked to Provider<SessionRepository>, so a provider of
        // another type is not caught here. It would fail only when the interceptor uses what it
        // gets from that provider.
        return new AuthHeadersInterceptor((Provider<SessionRepository>) sessionRepositoryProvider);
    }
}
