/*
 * Takes a base OkHttpClient and three interceptors from its providers and returns the client that
 * HttpClientModule.Companion.addAuthenticatedInterceptors builds from them. get() reads each of
 * the four providers once, in field order, casts each result and passes them to the static
 * provideClient. Other code can also call provideClient directly with ready values. Nothing is
 * cached here, so each get() returns whatever the module method builds from the current provider
 * results.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.internal.network.common.interceptor.AuthHeadersInterceptor;
import com.talvario.mobilesdk.core.internal.network.common.interceptor.ServerErrorInterceptor;
import com.talvario.mobilesdk.core.internal.network.common.interceptor.ServerTimeInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds the client for calls that need the session: the base client plus the auth headers,
 * server error and server time interceptors.
 */
public final class AuthenticatedHttpClientProvider implements Factory {
    private final Provider clientProvider;
    private final Provider authHeadersInterceptorProvider;
    private final Provider serverErrorInterceptorProvider;
    private final Provider serverTimeInterceptorProvider;

    /**
     * The four providers must supply, in this order, the base client, AuthHeadersInterceptor,
     * ServerErrorInterceptor and ServerTimeInterceptor. Any other order makes the casts in get()
     * throw ClassCastException.
     */
    public AuthenticatedHttpClientProvider(Provider clientProvider, Provider authHeadersInterceptorProvider, Provider serverErrorInterceptorProvider, Provider serverTimeInterceptorProvider) {
        this.clientProvider = clientProvider;
        this.authHeadersInterceptorProvider = authHeadersInterceptorProvider;
        this.serverErrorInterceptorProvider = serverErrorInterceptorProvider;
        this.serverTimeInterceptorProvider = serverTimeInterceptorProvider;
    }

    public static AuthenticatedHttpClientProvider create(Provider clientProvider, Provider authHeadersInterceptorProvider, Provider serverErrorInterceptorProvider, Provider serverTimeInterceptorProvider) {
        return new AuthenticatedHttpClientProvider(clientProvider, authHeadersInterceptorProvider, serverErrorInterceptorProvider, serverTimeInterceptorProvider);
    }

    @Override
    public OkHttpClient get() {
        return provideClient((OkHttpClient) this.clientProvider.get(), (AuthHeadersInterceptor) this.authHeadersInterceptorProvider.get(), (ServerErrorInterceptor) this.serverErrorInterceptorProvider.get(), (ServerTimeInterceptor) this.serverTimeInterceptorProvider.get());
    }

    public static OkHttpClient provideClient(OkHttpClient client, AuthHeadersInterceptor authHeadersInterceptor, ServerErrorInterceptor serverErrorInterceptor, ServerTimeInterceptor serverTimeInterceptor) {
        OkHttpClient result = HttpClientModule.Companion.addAuthenticatedInterceptors(client, authHeadersInterceptor, serverErrorInterceptor, serverTimeInterceptor);
        // A null result from the module method throws NullPointerException here, so it is never
        // injected into callers.
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
