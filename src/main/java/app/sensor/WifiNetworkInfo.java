/*
 * Answers Wi-Fi questions by checking permissions first, returning null or false when a permission
 * is missing, and otherwise reading the Wi-Fi and connectivity managers. Connection info needs
 * Wi-Fi state plus coarse location, while scan results need Wi-Fi state plus fine location.
 * getSetting reduces any string to a short hash prefix.
 */
package app.sensor;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import codec.Sha256Hex;

import java.util.List;

public final class WifiNetworkInfo implements WifiStateSource {

    public final ConnectivityManager connectivityManager;
    public final PermissionChecker permissionChecker;
    public final WifiManager wifiManager;

    public WifiNetworkInfo(ConnectivityManager connectivityManager, PermissionChecker permissionChecker, WifiManager wifiManager) {
        SensorHelpers.checkParameterNotNull(connectivityManager, "connectivityManager");
        SensorHelpers.checkParameterNotNull(permissionChecker, "permissionChecker");
        SensorHelpers.checkParameterNotNull(wifiManager, "wifiManager");
        this.connectivityManager = connectivityManager;
        this.permissionChecker = permissionChecker;
        this.wifiManager = wifiManager;
    }

    @Override
    public WifiInfo getWifiInfo() {
        boolean hasWifiState = this.permissionChecker.hasPermission("android.permission.ACCESS_WIFI_STATE");
        if (hasWifiState && this.permissionChecker.hasPermission("android.permission.ACCESS_COARSE_LOCATION")) {
            // Both checks must pass; lacking either permission gives null instead of connection
            // info.
            return this.wifiManager.getConnectionInfo();
        }
        return null;
    }

    @Override
    public List getScanResults() {
        if (this.permissionChecker.hasPermission("android.permission.ACCESS_WIFI_STATE") && this.permissionChecker.hasPermission("android.permission.ACCESS_FINE_LOCATION")) {
            return this.wifiManager.getScanResults();
        }
        return null;
    }

    @Override
    public boolean isWifiEnabled() {
        // Requires a connected active network whose type, read from a second lookup, equals 1;
        // either lookup returning null gives false.
        NetworkInfo activeNetwork = this.connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            NetworkInfo currentNetwork = this.connectivityManager.getActiveNetworkInfo();
            return currentNetwork != null && currentNetwork.getType() == 1;
        }
        return false;
    }

    @Override
    public Boolean isConnected() {
        // Without Wi-Fi state permission this returns null, not false, so the result tells a
        // missing permission apart from Wi-Fi being off.
        if (this.permissionChecker.hasPermission("android.permission.ACCESS_WIFI_STATE")) {
            return this.wifiManager.isWifiEnabled();
        }
        return null;
    }

    @Override
    public boolean isCapabilityEnabled(int n) {
        boolean hasWifiState = this.permissionChecker.hasPermission("android.permission.ACCESS_WIFI_STATE");
        // True only with both permissions and a positive n; n of 0 or less always gives false.
        return hasWifiState && this.permissionChecker.hasPermission("android.permission.ACCESS_COARSE_LOCATION") && n > 0;
    }

    @Override
    public String getSetting(String str) {
        String masked;
        if (str != null) {
            // An empty string becomes the word "empty" instead of a hash, and null input returns
            // null.
            if (str.length() == 0) {
                masked = "empty";
            } else {
                masked = Sha256Hex.of(str);
            }
            if (masked.length() > 8) {
                // IntRange(0, 8) is inclusive, so the end index is 9 and substring keeps 9
                // characters; any longer hash becomes its first 9 characters plus "...". "empty"
                // has 5 characters and is returned whole.
                kotlin.ranges.IntRange range = new kotlin.ranges.IntRange(0, 8);
                SensorHelpers.checkParameterNotNull(range, "range");
                int endIndex = range.getLast() + 1;
                String substring = masked.substring(range.getFirst(), endIndex);
                SensorHelpers.checkNotNullMessage(substring, "substring(...)");
                return substring.concat("...");
            }
            return masked;
        }
        return null;
    }
}
