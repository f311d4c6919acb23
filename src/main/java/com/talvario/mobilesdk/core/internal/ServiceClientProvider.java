package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The provider must yield the AuthInitializer; each get() returns a new InitAwaitSessionManager,
 * the session repository that the auth headers interceptor reads the session from.
 */
public final class ServiceClientProvider implements Factory {
    private final Provider authInitializerProvider;

    public ServiceClientProvider(Provider authInitializerProvider) {
        this.authInitializerProvider = authInitializerProvider;
    }

    public static ServiceClientProvider create(Provider authInitializerProvider) {
        return new ServiceClientProvider(authInitializerProvider);
    }

    @Override
    public SessionRepository get() {
        return newInstance((AuthInitializer) this.authInitializerProvider.get());
    }

    public static SessionRepository newInstance(AuthInitializer authInitializer) {
        return new InitAwaitSessionManager(authInitializer);
    }
}
