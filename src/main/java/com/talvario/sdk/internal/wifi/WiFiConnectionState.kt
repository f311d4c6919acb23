/*
 * Pairs whether Wi-Fi is connected with the BSSID it holds.
 */
package com.talvario.sdk.internal.wifi

import com.talvario.sdk.internal.phoneonly.BSSID

data class WiFiConnectionState(val isConnected: Boolean, val bssid: BSSID)
