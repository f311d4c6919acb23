/*
 * Dagger factory that assembles WiFiConnectionMonitorImpl from five dependencies: an
 * AuthenticationManager, a WiFiConnectionFlow, Android's ConnectivityManager and WifiManager, and
 * the InternalConfiguration. The providers are stored at construction and queried only inside
 * get(), so each get() resolves all five and builds a new monitor.
 */
package com.talvario.sdk.internal.phoneonly;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.sdk.InternalConfiguration;
import com.talvario.sdk.internal.wifi.WiFiConnectionFlow;

public final class WiFiConnectionMonitorImpl_Factory implements Factory {
    private final Provider configurationProvider;
    private final Provider connectivityProvider;
    private final Provider flowProvider;
    private final Provider managerProvider;
    private final Provider wifiProvider;

    /**
     * The parameter order (manager, flow, connectivity, wifi, configuration) must match
     * newInstance and the monitor's constructor. The providers are raw types, so a mix-up compiles
     * but fails with ClassCastException in get().
     */
    public WiFiConnectionMonitorImpl_Factory(Provider managerProvider, Provider flowProvider, Provider connectivityProvider, Provider wifiProvider, Provider configurationProvider) {
        this.managerProvider = managerProvider;
        this.flowProvider = flowProvider;
        this.connectivityProvider = connectivityProvider;
        this.wifiProvider = wifiProvider;
        this.configurationProvider = configurationProvider;
    }

    public static WiFiConnectionMonitorImpl_Factory create(Provider managerProvider, Provider flowProvider, Provider connectivityProvider, Provider wifiProvider, Provider configurationProvider) {
        return new WiFiConnectionMonitorImpl_Factory(managerProvider, flowProvider, connectivityProvider, wifiProvider, configurationProvider);
    }

    public static WiFiConnectionMonitorImpl newInstance(AuthenticationManager authenticationManager, WiFiConnectionFlow wiFiConnectionFlow, ConnectivityManager connectivityManager, WifiManager wifiManager, InternalConfiguration internalConfiguration) {
        return new WiFiConnectionMonitorImpl(authenticationManager, wiFiConnectionFlow, connectivityManager, wifiManager, internalConfiguration);
    }

    @Override
    public WiFiConnectionMonitorImpl get() {
        // Java evaluates the arguments left to right, so the providers are called in constructor
        // order before the monitor is created. If one throws, no monitor is built.
        return newInstance((AuthenticationManager) this.managerProvider.get(), (WiFiConnectionFlow) this.flowProvider.get(), (ConnectivityManager) this.connectivityProvider.get(), (WifiManager) this.wifiProvider.get(), (InternalConfiguration) this.configurationProvider.get());
    }
}
