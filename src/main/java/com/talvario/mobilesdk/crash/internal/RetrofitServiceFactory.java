/*
 * Builds the Retrofit instance for crash calls on each get. It combines a CrashConfiguration, an
 * OkHttpClient and a Json from three providers through RetrofitClientFactory.createRetrofit and
 * refuses a null result.
 */
package com.talvario.mobilesdk.crash.internal;

import okhttp3.OkHttpClient;

import kotlinx.serialization.json.Json;

import retrofit2.Retrofit;

public final class RetrofitServiceFactory implements dagger.internal.Factory {
    private final javax.inject.Provider clientProvider;
    private final javax.inject.Provider firstProvider;
    private final javax.inject.Provider thirdProvider;

    /**
     * Argument order is fixed. The first provider must yield CrashConfiguration and is stored as
     * firstProvider, the second OkHttpClient as clientProvider, and the third Json as
     * thirdProvider. A mismatch only shows up as a ClassCastException when get runs.
     */
    public RetrofitServiceFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.firstProvider = provider;
        this.clientProvider = provider2;
        this.thirdProvider = provider3;
    }

    public static RetrofitServiceFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new RetrofitServiceFactory(provider, provider2, provider3);
    }

    public static Retrofit provideRetrofit(CrashConfiguration crashConfiguration, OkHttpClient httpClient, Json json) {
        Retrofit provideRetrofit = RetrofitClientFactory.INSTANCE.createRetrofit(crashConfiguration, httpClient, json);
        // Throws rather than return null if createRetrofit yields no instance.
        dagger.internal.Preconditions.checkNotNullFromProvides(provideRetrofit);
        return provideRetrofit;
    }

    @Override
    public Retrofit get() {
        return provideRetrofit((CrashConfiguration) this.firstProvider.get(), (OkHttpClient) this.clientProvider.get(), (Json) this.thirdProvider.get());
    }
}
