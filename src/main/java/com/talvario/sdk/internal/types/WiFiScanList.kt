/*
 * Turns Android Wi-Fi scan results into the "wifiscan" tuple. It drops opt-out SSIDs, sorts
 * strongest signal first and caps the count. It flags the access point whose BSSID matches the
 * current connection.
 */
package com.talvario.sdk.internal.types

import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.os.SystemClock
import com.talvario.sdk.CLog
import com.talvario.sdk.tuple.WritableTuple

/**
 * totalNearbyAp counts all results before filtering and the cap. For example, 12 results with 2
 * opt-outs and a cap of 5 give 5 entries but a total of 12.
 */
@Suppress("DEPRECATION")
data class WiFiScanList(val wifiList: List<WiFiScan>,
                        val totalNearbyAp: Int): WritableTuple("wifiscan") {

    // maxWiFiScans is the cap for the list size; results are ordered by signal level, strongest first.
    constructor (scanResults: List<ScanResult>, wifiInfo: WifiInfo?, maxWiFiScans: Int, updateOptOut: Boolean = false)
            : this(scanResults.filter{ !WiFiScan.isOptOutScan(WiFiScanListKt.getSsidCompat(it)) }
                .sortedWith { first, second -> second.level - first.level }
                .let { WiFiScanListKt.subList(it, maxWiFiScans) }
                .map { scan ->
                    WiFiScan(
                        scan.BSSID,
                        scan.level,
                        WiFiScanListKt.getSsidCompat(scan),
                        scan.frequency,
                        0L,
                        wifiInfo?.bssid != null && wifiInfo.bssid == scan.BSSID,
                        updateOptOut
                    )
                },
                scanResults.count()
            ) {
        // Logs milliseconds since boot multiplied by 1000, which gives microseconds.
        CLog.v("WiFiScanList", "microSinceBoot=" + SystemClock.elapsedRealtime() * 1000L)
    }
}
