/*
 * Reports readiness only when Wi-Fi is switched on and connected to a network.
 */
package app.sensor;

import android.net.wifi.WifiManager;

public final class WifiConnectionState implements Readiness2 {
    public final WifiManager wifiManager;

    public WifiConnectionState(WifiManager wifiManager) {
        SensorHelpers.checkParameterNotNull(wifiManager, "wifiManager");
        this.wifiManager = wifiManager;
    }

    @Override
    public final boolean isReady() {
        boolean isWifiEnabled;
        synchronized (this) {
            isWifiEnabled = this.wifiManager.isWifiEnabled();
            if (isWifiEnabled) {
                // A network id of -1 means there is no current network, so Wi-Fi that is enabled
                // but unconnected counts as not ready; the lock keeps both reads together for each
                // instance.
                isWifiEnabled = this.wifiManager.getConnectionInfo().getNetworkId() != -1;
            }
        }
        return isWifiEnabled;
    }
}
