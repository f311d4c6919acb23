/*
 * Dagger factory that turns a Retrofit instance into the SessionRefreshApi service.
 * Retrofit.create returns a proxy that implements the interface's annotated methods over that
 * Retrofit's base URL and HTTP client.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Every get() asks the Retrofit provider again and creates the service from it.
 */
public final class SessionRefreshApiFactory implements Factory {
    private final Provider retrofitProvider;

    public SessionRefreshApiFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static SessionRefreshApiFactory create(Provider retrofitProvider) {
        return new SessionRefreshApiFactory(retrofitProvider);
    }

    @Override
    public SessionRefreshApi get() {
        // If the provider yields anything other than a Retrofit, this cast throws
        // ClassCastException.
        return provideSessionRefreshApi((Retrofit) this.retrofitProvider.get());
    }

    public static SessionRefreshApi provideSessionRefreshApi(Retrofit retrofit) {
        return retrofit.create(SessionRefreshApi.class);
    }
}
