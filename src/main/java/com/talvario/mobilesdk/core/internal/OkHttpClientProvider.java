/*
 * Builds the base OkHttpClient for injection from the core configuration and the common headers
 * interceptor. get reads both providers on each call. provideClient passes them to
 * HttpClientModule.Companion.provideClient, which does the actual construction. A null client from
 * the module throws NullPointerException instead of being injected.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.talvario.mobilesdk.core.api.CmtCoreConfiguration;
import com.talvario.mobilesdk.core.internal.network.common.interceptor.CommonHeadersInterceptor;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class OkHttpClientProvider implements Factory {

    private final Provider configurationProvider;
    private final Provider interceptorProvider;

    public OkHttpClientProvider(Provider provider, Provider provider2) {
        this.configurationProvider = provider;
        this.interceptorProvider = provider2;
    }

    public static OkHttpClientProvider create(Provider provider, Provider provider2) {
        return new OkHttpClientProvider(provider, provider2);
    }

    @Override
    public OkHttpClient get() {
        // Configuration is read before the interceptor, and each get call asks both providers
        // again.
        return provideClient((CmtCoreConfiguration) this.configurationProvider.get(), (CommonHeadersInterceptor) this.interceptorProvider.get());
    }

    public static OkHttpClient provideClient(CmtCoreConfiguration cmtCoreConfiguration, CommonHeadersInterceptor commonHeadersInterceptor) {
        OkHttpClient client = HttpClientModule.Companion.provideClient(cmtCoreConfiguration, commonHeadersInterceptor);
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }
}
