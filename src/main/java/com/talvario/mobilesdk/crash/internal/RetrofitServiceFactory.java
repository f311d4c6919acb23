package com.talvario.mobilesdk.crash.internal;

import okhttp3.I_2;

import retrofit2.V_2;

public final class RetrofitServiceFactory implements F4.c_2 {
    private final T4.a_2 clientProvider;
    private final T4.a_2 firstProvider;
    private final T4.a_2 thirdProvider;

    /**
     * Parameter order is configuration, HTTP client, JSON. The second argument goes to
     * clientProvider, so field order does not follow parameter order.
     */
    public RetrofitServiceFactory(T4.a_2 provider, T4.a_2 provider2, T4.a_2 provider3) {
        this.firstProvider = provider;
        this.clientProvider = provider2;
        this.thirdProvider = provider3;
    }

    public static RetrofitServiceFactory create(T4.a_2 provider, T4.a_2 provider2, T4.a_2 provider3) {
        return new RetrofitServiceFactory(provider, provider2, provider3);
    }

    /**
     * The configuration, client and JSON instance are passed through unchanged to
     * RetrofitClientFactory.
     */
    public static V_2 provideRetrofit(CrashConfiguration crashConfiguration, I_2 httpClient, p5.b json) {
        V_2 provideRetrofit = RetrofitClientFactory.INSTANCE.provideRetrofit(crashConfiguration, httpClient, json);
        n1.f_2.y(provideRetrofit);
        return provideRetrofit;
    }

    @Override
    public V_2 get() {
        return provideRetrofit((CrashConfiguration) this.firstProvider.get(), (I_2) this.clientProvider.get(), (p5.b) this.thirdProvider.get());
    }
}
