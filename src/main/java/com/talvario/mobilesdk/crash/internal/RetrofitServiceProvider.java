package com.talvario.mobilesdk.crash.internal;

import retrofit2.Retrofit;

import T4.a_2;
import F4.c_2;

/**
 * Every get() builds a new RoadsideServicesApi from the Retrofit instance supplied by the
 * provider. Nothing is cached here.
 */
public final class RetrofitServiceProvider implements c_2 {
    private final a_2 retrofitProvider;

    public RetrofitServiceProvider(a_2 retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static RetrofitServiceProvider create(a_2 retrofitProvider) {
        return new RetrofitServiceProvider(retrofitProvider);
    }

    public static RoadsideServicesApi createService(Retrofit retrofit) {
        RoadsideServicesApi api = RetrofitServiceFactory2.INSTANCE.createRoadsideApi(retrofit);
        n1.f_2.y(api);
        return api;
    }

    @Override
    public RoadsideServicesApi get() {
        return createService((Retrofit) this.retrofitProvider.get());
    }
}
