/*
 * Dagger factory that builds the Retrofit instance from configuration, OkHttpClient and Json. It
 * delegates to NetworkModule.INSTANCE.provideRetrofit and rejects a null result.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import com.talvario.mobilesdk.core.api.CmtCoreConfiguration;
import com.talvario.mobilesdk.core.internal.di.module.NetworkModule;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory {
    private final Provider clientProvider;
    private final Provider configurationProvider;
    private final Provider jsonProvider;

    /**
     * Parameter order is configuration, client, json. create and provideRetrofit use the same
     * order, while the fields are declared in a different order. Swapping providers compiles but
     * fails at the casts in get.
     */
    public RetrofitFactory(Provider configurationProvider, Provider clientProvider, Provider jsonProvider) {
        this.configurationProvider = configurationProvider;
        this.clientProvider = clientProvider;
        this.jsonProvider = jsonProvider;
    }

    public static RetrofitFactory create(Provider configurationProvider, Provider clientProvider, Provider jsonProvider) {
        return new RetrofitFactory(configurationProvider, clientProvider, jsonProvider);
    }

    @Override
    public Retrofit get() {
        // All three providers are resolved on every call, and this factory keeps no Retrofit of
        // its own.
        return provideRetrofit((CmtCoreConfiguration) this.configurationProvider.get(), (OkHttpClient) this.clientProvider.get(), (Json) this.jsonProvider.get());
    }

    public static Retrofit provideRetrofit(CmtCoreConfiguration cmtCoreConfiguration, OkHttpClient client, Json json) {
        Retrofit provideRetrofit = NetworkModule.INSTANCE.provideRetrofit(cmtCoreConfiguration, client, json);
        // Dagger's null check makes a null from NetworkModule fail here instead of downstream.
        Preconditions.checkNotNull(provideRetrofit);
        return provideRetrofit;
    }
}
