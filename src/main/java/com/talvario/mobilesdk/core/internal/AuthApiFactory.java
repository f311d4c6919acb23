/*
 * Supplies the AuthApi service by passing the Retrofit instance from the provider to
 * Retrofit.create.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Every get() asks the Retrofit provider again and creates the service from it.
 */
public final class AuthApiFactory implements Factory {
    private final Provider retrofitProvider;

    public AuthApiFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static AuthApiFactory create(Provider retrofitProvider) {
        return new AuthApiFactory(retrofitProvider);
    }

    @Override
    public AuthApi get() {
        return provideAuthApi((Retrofit) this.retrofitProvider.get());
    }

    public static AuthApi provideAuthApi(Retrofit retrofit) {
        // Retrofit builds a proxy that implements AuthApi's annotated methods, using this
        // Retrofit's base URL and converters.
        return retrofit.create(AuthApi.class);
    }
}
