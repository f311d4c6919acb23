/*
 * Dagger factory for the RoadsideServicesApi. get takes the Retrofit instance from its provider
 * and has CrashApiModule create the API from it, on every call.
 */
package com.talvario.mobilesdk.crash.internal;

import retrofit2.Retrofit;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class RetrofitServiceProvider implements Factory {
    private final Provider retrofitProvider;

    public RetrofitServiceProvider(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static RetrofitServiceProvider create(Provider retrofitProvider) {
        return new RetrofitServiceProvider(retrofitProvider);
    }

    public static RoadsideServicesApi createService(Retrofit retrofit) {
        RoadsideServicesApi api = CrashApiModule.INSTANCE.createRoadsideApi(retrofit);
        // Throws NullPointerException if the module returned null, because a provided binding may
        // not be null.
        dagger.internal.Preconditions.checkNotNullFromProvides(api);
        return api;
    }

    @Override
    public RoadsideServicesApi get() {
        return createService((Retrofit) this.retrofitProvider.get());
    }
}
