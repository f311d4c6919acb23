package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.talvario.mobilesdk.core.internal.di.module.NetworkModule;

import app.work.state.f_2;

import okhttp3.OkHttpClient;

import retrofit2.V_2;

public final class RetrofitProvider implements Factory {
    private final Provider baseProvider;
    private final Provider clientProvider;

    @Override
    public final V_2 get() {
        return configureRetrofit((OkHttpClient) this.clientProvider.get(), (V_2) this.baseProvider.get());
    }

    /**
     * The first argument supplies the client and the second the base, the reverse of the field
     * order; create keeps this order too.
     */
    public RetrofitProvider(Provider provider, Provider provider2) {
        this.clientProvider = provider;
        this.baseProvider = provider2;
    }

    public static RetrofitProvider create(Provider clientProvider, Provider baseProvider) {
        return new RetrofitProvider(clientProvider, baseProvider);
    }

    public static V_2 configureRetrofit(OkHttpClient client, V_2 base) {
        V_2 retrofit = NetworkModule.INSTANCE.wrapRetrofit(client, base);
        f_2.y(retrofit);
        return retrofit;
    }
}
