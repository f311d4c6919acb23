package com.talvario.mobilesdk.core.internal;

import F4.c_2;
import T4.a_2;

import com.talvario.mobilesdk.core.internal.di.module.NetworkModule;

import app.work.state.f_2;

import okhttp3.I_2;

import retrofit2.V_2;

public final class RetrofitProvider implements c_2 {
    private final a_2 baseProvider;
    private final a_2 clientProvider;

    @Override
    public final V_2 get() {
        return configureRetrofit((I_2) this.clientProvider.get(), (V_2) this.baseProvider.get());
    }

    /**
     * The first argument supplies the client and the second the base, the reverse of the field
     * order; create keeps this order too.
     */
    public RetrofitProvider(a_2 provider, a_2 provider2) {
        this.clientProvider = provider;
        this.baseProvider = provider2;
    }

    public static RetrofitProvider create(a_2 clientProvider, a_2 baseProvider) {
        return new RetrofitProvider(clientProvider, baseProvider);
    }

    public static V_2 configureRetrofit(I_2 client, V_2 base) {
        V_2 retrofit = NetworkModule.INSTANCE.wrapRetrofit(client, base);
        f_2.y(retrofit);
        return retrofit;
    }
}
