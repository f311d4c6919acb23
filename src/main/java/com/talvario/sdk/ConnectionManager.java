package com.talvario.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;

/**
 * The state of the device's network connections as the SDK and the app ask for it.
 */
public class ConnectionManager {

    private static ConnectionManager instance;

    private final Context context;

    private ConnectionManager(Context context) {
        this.context = context;
    }

    public static synchronized ConnectionManager get(Context context) {
        if (instance == null) {
            instance = new ConnectionManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    private NetworkCapabilities activeCapabilities() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        Network network = cm.getActiveNetwork();
        return network == null ? null : cm.getNetworkCapabilities(network);
    }

    /** True when a network with internet access is up. */
    public boolean isAnyNetworkAvailable() {
        NetworkCapabilities caps = activeCapabilities();
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** True when the active network is a Wi-Fi network. */
    public boolean isWiFiConnected() {
        NetworkCapabilities caps = activeCapabilities();
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /** The Wi-Fi service, or null where the device has none. */
    public WifiManager getWifiManager() {
        return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    /** True when the active network is a cellular network away from home. */
    public boolean isRoaming() {
        NetworkCapabilities caps = activeCapabilities();
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                && !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING);
    }
}
