/*
 * Gathers Wi-Fi reads behind one interface: connection info, scan results, enabled and connected
 * status, named settings and capability checks.
 */
package app.sensor;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.List;

public interface WifiStateSource {
    WifiInfo getWifiInfo();

    String getSetting(String name);

    boolean isCapabilityEnabled(int capability);

    boolean isWifiEnabled();

    List<ScanResult> getScanResults();

    Boolean isConnected();
}
