/*
 * Dagger factory for ServerTimeInterceptor, which HttpClientModule adds last to the authenticated
 * client. get() asks the provider for a SessionStore on every call and passes it to newInstance,
 * so each interceptor it builds writes to whichever store the provider returns at that moment.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.internal.network.common.interceptor.ServerTimeInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The provider must yield the SessionStore (LongEventFlow) that the server times go to.
 */
public final class ServerTimeInterceptorProvider implements Factory {
    private final Provider sessionStoreProvider;

    public ServerTimeInterceptorProvider(Provider sessionStoreProvider) {
        this.sessionStoreProvider = sessionStoreProvider;
    }

    public static ServerTimeInterceptorProvider create(Provider sessionStoreProvider) {
        return new ServerTimeInterceptorProvider(sessionStoreProvider);
    }

    @Override
    public ServerTimeInterceptor get() {
        return newInstance((SessionStore) this.sessionStoreProvider.get());
    }

    public static ServerTimeInterceptor newInstance(SessionStore sessionStore) {
        return new ServerTimeInterceptor(sessionStore);
    }
}
