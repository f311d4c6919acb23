package com.talvario.sdk.internal.phoneonly;

import F4.c_2;

import T4.a_2;

import com.talvario.sdk.internal.wifi.WiFiConnectionFlow;

public final class PhoneOnlyWiFiSuppressorImpl_Factory implements c_2 {
    private final a_2 dbProvider;
    private final a_2 flowProvider;

    /**
     * Takes flowProvider before dbProvider, the same order as newInstance. A swapped pair still
     * compiles and fails with ClassCastException only at get().
     */
    public PhoneOnlyWiFiSuppressorImpl_Factory(a_2 flowProvider, a_2 dbProvider) {
        this.flowProvider = flowProvider;
        this.dbProvider = dbProvider;
    }

    public static PhoneOnlyWiFiSuppressorImpl_Factory create(a_2 flowProvider, a_2 dbProvider) {
        return new PhoneOnlyWiFiSuppressorImpl_Factory(flowProvider, dbProvider);
    }

    public static PhoneOnlyWiFiSuppressorImpl newInstance(WiFiConnectionFlow wiFiConnectionFlow, PhoneOnlyVehicleWiFiDb phoneOnlyVehicleWiFiDb) {
        return new PhoneOnlyWiFiSuppressorImpl(wiFiConnectionFlow, phoneOnlyVehicleWiFiDb);
    }

    @Override
    public PhoneOnlyWiFiSuppressorImpl get() {
        // Both dependencies are fetched again on each call.
        return newInstance((WiFiConnectionFlow) this.flowProvider.get(), (PhoneOnlyVehicleWiFiDb) this.dbProvider.get());
    }
}
