/*
 * Supplies an OkHttpClient for injection that has gone through
 * HttpClientModule.Companion.addInterceptor with a ServerErrorInterceptor. get reads the client
 * and the interceptor from its providers on each call and returns the module's result.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.talvario.mobilesdk.core.internal.network.common.interceptor.ServerErrorInterceptor;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class InterceptorClientProvider implements Factory {

    private final Provider clientProvider;
    private final Provider interceptorProvider;

    public InterceptorClientProvider(Provider provider, Provider provider2) {
        this.clientProvider = provider;
        this.interceptorProvider = provider2;
    }

    public static InterceptorClientProvider create(Provider provider, Provider provider2) {
        return new InterceptorClientProvider(provider, provider2);
    }

    @Override
    public OkHttpClient get() {
        return addInterceptor((OkHttpClient) this.clientProvider.get(), (ServerErrorInterceptor) this.interceptorProvider.get());
    }

    public static OkHttpClient addInterceptor(OkHttpClient client, ServerErrorInterceptor serverErrorInterceptor) {
        OkHttpClient result = HttpClientModule.Companion.addInterceptor(client, serverErrorInterceptor);
        // A null result from the module throws NullPointerException here instead of reaching the
        // injected consumer.
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
