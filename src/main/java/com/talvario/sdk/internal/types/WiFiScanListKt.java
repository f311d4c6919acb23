/*
 * Helpers for WiFi scan results that read an SSID the same way across Android versions and cut a
 * result list down to a maximum count.
 */
package com.talvario.sdk.internal.types;

import android.net.wifi.ScanResult;
import android.os.Build;

import java.util.List;
import java.util.Objects;

public final class WiFiScanListKt {

    static final String getSsidCompat(final ScanResult result) {
        String ssid;
        if (Build.VERSION.SDK_INT >= 33) {
            ssid = String.valueOf(result.getWifiSsid());
            // Strips one pair of surrounding quotes, so "Home" becomes Home. A string of length 1
            // is kept as it is.
            if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
        } else {
            ssid = result.SSID;
            Objects.requireNonNull(ssid);
        }

        return ssid;
    }

    private static void getSsidCompat$annotations(ScanResult result) {
    }

    static final List<ScanResult> subList(final List<ScanResult> result, final int level) {
        // When level is at most the size, this returns a view of the first level items that is
        // backed by result. Otherwise it returns result itself: with size 5, level 3 gives 3 items
        // and level 8 gives all 5.
        return level <= result.size() ? result.subList(0, level) : result;
    }
}
