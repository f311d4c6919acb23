/*
 * Dagger factory that builds WiFiLossBroadcasterImpl from a WiFiConnectionFlow, a
 * LocalBroadcastManager and a BtScanBootstrapper. get() resolves the three providers each time and
 * passes them to newInstance(), so every call yields a new broadcaster.
 */
package com.talvario.sdk.internal.phoneonly;

import dagger.internal.Factory;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import javax.inject.Provider;

import com.talvario.sdk.BtScanBootstrapper;
import com.talvario.sdk.internal.wifi.WiFiConnectionFlow;

public final class WiFiLossBroadcasterImpl_Factory implements Factory {
    private final Provider bootstrapperProvider;
    /**
     * Supplies the LocalBroadcastManager. Its name does not say so, but get() casts its value to
     * that type.
     */
    private final Provider dependencyProvider;
    private final Provider flowProvider;

    /**
     * The order is flow, broadcast manager, then bootstrapper, matching newInstance. The raw
     * Provider types leave a swap unchecked until get() casts the values.
     */
    public WiFiLossBroadcasterImpl_Factory(Provider flowProvider, Provider dependencyProvider, Provider bootstrapperProvider) {
        this.flowProvider = flowProvider;
        this.dependencyProvider = dependencyProvider;
        this.bootstrapperProvider = bootstrapperProvider;
    }

    public static WiFiLossBroadcasterImpl_Factory create(Provider flowProvider, Provider dependencyProvider, Provider bootstrapperProvider) {
        return new WiFiLossBroadcasterImpl_Factory(flowProvider, dependencyProvider, bootstrapperProvider);
    }

    public static WiFiLossBroadcasterImpl newInstance(WiFiConnectionFlow wiFiConnectionFlow, LocalBroadcastManager dependency, BtScanBootstrapper btScanBootstrapper) {
        return new WiFiLossBroadcasterImpl(wiFiConnectionFlow, dependency, btScanBootstrapper);
    }

    @Override
    public WiFiLossBroadcasterImpl get() {
        return newInstance((WiFiConnectionFlow) this.flowProvider.get(), (LocalBroadcastManager) this.dependencyProvider.get(), (BtScanBootstrapper) this.bootstrapperProvider.get());
    }
}
