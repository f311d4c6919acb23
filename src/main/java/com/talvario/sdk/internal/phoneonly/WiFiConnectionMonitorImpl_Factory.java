package com.talvario.sdk.internal.phoneonly;

import F4.c_2;

import T4.a_2;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.sdk.InternalConfiguration;
import com.talvario.sdk.internal.wifi.WiFiConnectionFlow;

public final class WiFiConnectionMonitorImpl_Factory implements c_2 {
    private final a_2 configurationProvider;
    private final a_2 connectivityProvider;
    private final a_2 flowProvider;
    private final a_2 managerProvider;
    private final a_2 wifiProvider;

    /**
     * The five providers must match the order of newInstance's parameters: authentication manager,
     * connection flow, connectivity manager, Wi-Fi manager, configuration. get() casts each one by
     * position, so a mix-up still compiles and fails with ClassCastException only when get() first
     * runs.
     */
    public WiFiConnectionMonitorImpl_Factory(a_2 managerProvider, a_2 flowProvider, a_2 connectivityProvider, a_2 wifiProvider, a_2 configurationProvider) {
        this.managerProvider = managerProvider;
        this.flowProvider = flowProvider;
        this.connectivityProvider = connectivityProvider;
        this.wifiProvider = wifiProvider;
        this.configurationProvider = configurationProvider;
    }

    public static WiFiConnectionMonitorImpl_Factory create(a_2 managerProvider, a_2 flowProvider, a_2 connectivityProvider, a_2 wifiProvider, a_2 configurationProvider) {
        return new WiFiConnectionMonitorImpl_Factory(managerProvider, flowProvider, connectivityProvider, wifiProvider, configurationProvider);
    }

    public static WiFiConnectionMonitorImpl newInstance(AuthenticationManager authenticationManager, WiFiConnectionFlow wiFiConnectionFlow, ConnectivityManager connectivityManager, WifiManager wifiManager, InternalConfiguration internalConfiguration) {
        return new WiFiConnectionMonitorImpl(authenticationManager, wiFiConnectionFlow, connectivityManager, wifiManager, internalConfiguration);
    }

    @Override
    public WiFiConnectionMonitorImpl get() {
        // Nothing is cached; every call asks each provider again and builds a new monitor.
        return newInstance((AuthenticationManager) this.managerProvider.get(), (WiFiConnectionFlow) this.flowProvider.get(), (ConnectivityManager) this.connectivityProvider.get(), (WifiManager) this.wifiProvider.get(), (InternalConfiguration) this.configurationProvider.get());
    }
}
