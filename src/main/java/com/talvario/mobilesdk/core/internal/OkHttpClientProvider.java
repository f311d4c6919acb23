package com.talvario.mobilesdk.core.internal;

import F4.c_2;
import T4.a_2;

import com.talvario.mobilesdk.core.api.CmtCoreConfiguration;
import com.talvario.mobilesdk.core.internal.network.common.interceptor.CommonHeadersInterceptor;

import app.work.state.f_2;

import okhttp3.I_2;

/**
 * Holds no client. Each get() reads both providers and runs provideClient again.
 */
public final class OkHttpClientProvider implements c_2 {

    private final a_2 configurationProvider;
    private final a_2 interceptorProvider;

    public OkHttpClientProvider(a_2 provider, a_2 provider2) {
        this.configurationProvider = provider;
        this.interceptorProvider = provider2;
    }

    public static OkHttpClientProvider create(a_2 provider, a_2 provider2) {
        return new OkHttpClientProvider(provider, provider2);
    }

    @Override
    public I_2 get() {
        return provideClient((CmtCoreConfiguration) this.configurationProvider.get(), (CommonHeadersInterceptor) this.interceptorProvider.get());
    }

    /**
     * HttpClientModule.Companion decides how the configuration and the common headers interceptor
     * shape the returned client.
     */
    public static I_2 provideClient(CmtCoreConfiguration cmtCoreConfiguration, CommonHeadersInterceptor commonHeadersInterceptor) {
        I_2 client = HttpClientModule.Companion.provideClient(cmtCoreConfiguration, commonHeadersInterceptor);
        f_2.y(client);
        return client;
    }
}
