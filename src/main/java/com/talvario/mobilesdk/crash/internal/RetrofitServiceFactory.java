package com.talvario.mobilesdk.crash.internal;

import okhttp3.OkHttpClient;

import retrofit2.V_2;

public final class RetrofitServiceFactory implements dagger.internal.Factory {
    private final javax.inject.Provider clientProvider;
    private final javax.inject.Provider firstProvider;
    private final javax.inject.Provider thirdProvider;

    /**
     * Parameter order is configuration, HTTP client, JSON. The second argument goes to
     * clientProvider, so field order does not follow parameter order.
     */
    public RetrofitServiceFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.firstProvider = provider;
        this.clientProvider = provider2;
        this.thirdProvider = provider3;
    }

    public static RetrofitServiceFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new RetrofitServiceFactory(provider, provider2, provider3);
    }

    /**
     * The configuration, client and JSON instance are passed through unchanged to
     * RetrofitClientFactory.
     */
    public static V_2 provideRetrofit(CrashConfiguration crashConfiguration, OkHttpClient httpClient, p5.b json) {
        V_2 provideRetrofit = RetrofitClientFactory.INSTANCE.provideRetrofit(crashConfiguration, httpClient, json);
        n1.f_2.y(provideRetrofit);
        return provideRetrofit;
    }

    @Override
    public V_2 get() {
        return provideRetrofit((CrashConfiguration) this.firstProvider.get(), (OkHttpClient) this.clientProvider.get(), (p5.b) this.thirdProvider.get());
    }
}
