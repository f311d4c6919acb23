/*
 * Dagger factory that builds PhoneOnlyWiFiSuppressorImpl from a WiFiConnectionFlow and a
 * PhoneOnlyVehicleWiFiDb. Each is fetched from its provider when get() runs, so each get() yields
 * a new suppressor.
 */
package com.talvario.sdk.internal.phoneonly;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.sdk.internal.wifi.WiFiConnectionFlow;

public final class PhoneOnlyWiFiSuppressorImpl_Factory implements Factory {
    private final Provider dbProvider;
    private final Provider flowProvider;

    /**
     * Takes the flow provider first and the db provider second, and create() keeps this order. The
     * providers are raw types, so swapping them still compiles but makes the casts in get() fail
     * at runtime.
     */
    public PhoneOnlyWiFiSuppressorImpl_Factory(Provider flowProvider, Provider dbProvider) {
        this.flowProvider = flowProvider;
        this.dbProvider = dbProvider;
    }

    public static PhoneOnlyWiFiSuppressorImpl_Factory create(Provider flowProvider, Provider dbProvider) {
        return new PhoneOnlyWiFiSuppressorImpl_Factory(flowProvider, dbProvider);
    }

    public static PhoneOnlyWiFiSuppressorImpl newInstance(WiFiConnectionFlow wiFiConnectionFlow, PhoneOnlyVehicleWiFiDb phoneOnlyVehicleWiFiDb) {
        return new PhoneOnlyWiFiSuppressorImpl(wiFiConnectionFlow, phoneOnlyVehicleWiFiDb);
    }

    @Override
    public PhoneOnlyWiFiSuppressorImpl get() {
        return newInstance((WiFiConnectionFlow) this.flowProvider.get(), (PhoneOnlyVehicleWiFiDb) this.dbProvider.get());
    }
}
