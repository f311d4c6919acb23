package com.talvario.sdk.internal.phoneonly;

import F4.c_2;

import P0.b;

import T4.a_2;

import com.talvario.sdk.BtScanBootstrapper;
import com.talvario.sdk.internal.wifi.WiFiConnectionFlow;

public final class WiFiLossBroadcasterImpl_Factory implements c_2 {
    private final a_2 bootstrapperProvider;
    private final a_2 dependencyProvider;
    private final a_2 flowProvider;

    /**
     * The order is flow, dependency, bootstrapper, the same as newInstance. The second value is
     * cast to b, so passing the wrong provider shows up only at get().
     */
    public WiFiLossBroadcasterImpl_Factory(a_2 flowProvider, a_2 dependencyProvider, a_2 bootstrapperProvider) {
        this.flowProvider = flowProvider;
        this.dependencyProvider = dependencyProvider;
        this.bootstrapperProvider = bootstrapperProvider;
    }

    public static WiFiLossBroadcasterImpl_Factory create(a_2 flowProvider, a_2 dependencyProvider, a_2 bootstrapperProvider) {
        return new WiFiLossBroadcasterImpl_Factory(flowProvider, dependencyProvider, bootstrapperProvider);
    }

    public static WiFiLossBroadcasterImpl newInstance(WiFiConnectionFlow wiFiConnectionFlow, b dependency, BtScanBootstrapper btScanBootstrapper) {
        return new WiFiLossBroadcasterImpl(wiFiConnectionFlow, dependency, btScanBootstrapper);
    }

    @Override
    public WiFiLossBroadcasterImpl get() {
        // A new broadcaster is built on each call.
        return newInstance((WiFiConnectionFlow) this.flowProvider.get(), (b) this.dependencyProvider.get(), (BtScanBootstrapper) this.bootstrapperProvider.get());
    }
}
