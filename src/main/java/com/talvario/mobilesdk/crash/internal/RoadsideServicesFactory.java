/*
 * Dagger factory that builds a new RoadsideServicesImpl2 on every get(), pulling the EMS and tow
 * services from their providers at that moment. newInstance does the same from objects already in
 * hand, and create is equivalent to the constructor.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.roadside.EmsService;
import com.talvario.mobilesdk.crash.api.roadside.TowService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoadsideServicesFactory implements Factory<RoadsideServicesImpl2> {
    private final Provider<EmsService> emsServiceProvider;
    private final Provider<TowService> towServiceProvider;

    public RoadsideServicesFactory(Provider<EmsService> provider, Provider<TowService> provider2) {
        this.emsServiceProvider = provider;
        this.towServiceProvider = provider2;
    }

    public RoadsideServicesImpl2 get() {
        // Both providers are queried on each call, and the results are passed in the constructor's
        // (ems, tow) order.
        return newInstance(this.emsServiceProvider.get(), this.towServiceProvider.get());
    }

    public static RoadsideServicesFactory create(Provider<EmsService> provider, Provider<TowService> provider2) {
        return new RoadsideServicesFactory(provider, provider2);
    }

    public static RoadsideServicesImpl2 newInstance(EmsService emsService, TowService towService) {
        return new RoadsideServicesImpl2(emsService, towService);
    }
}
