/*
 * Produces the Retrofit instance for injection by handing an OkHttpClient and a base Retrofit to
 * NetworkModule.wrapRetrofit and returning its result once it is checked for null.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.talvario.mobilesdk.core.internal.di.module.NetworkModule;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitProvider implements Factory {
    private final Provider baseProvider;
    private final Provider clientProvider;

    @Override
    public final Retrofit get() {
        // The client is read before the base Retrofit, matching the parameter order of
        // configureRetrofit.
        return configureRetrofit((OkHttpClient) this.clientProvider.get(), (Retrofit) this.baseProvider.get());
    }

    /**
     * The first argument becomes the client provider and the second the base Retrofit provider,
     * the reverse of the field declaration order, and create keeps the same order.
     */
    public RetrofitProvider(Provider provider, Provider provider2) {
        this.clientProvider = provider;
        this.baseProvider = provider2;
    }

    public static RetrofitProvider create(Provider clientProvider, Provider baseProvider) {
        return new RetrofitProvider(clientProvider, baseProvider);
    }

    public static Retrofit configureRetrofit(OkHttpClient client, Retrofit base) {
        Retrofit retrofit = NetworkModule.INSTANCE.wrapRetrofit(client, base);
        Preconditions.checkNotNullFromProvides(retrofit);
        return retrofit;
    }
}
