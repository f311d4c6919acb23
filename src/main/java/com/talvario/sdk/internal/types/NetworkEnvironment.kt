/*
 * Captures a snapshot of the device's network state as a "net_env" tuple. It holds SIM readiness,
 * the cell data and Wi-Fi switches, and each known network's transport, bandwidth, MMS support and
 * congestion. The secondary constructor reads these from the Android managers and a capabilities
 * map, then passes them to the primary one.
 */
package com.talvario.sdk.internal.types

import android.annotation.SuppressLint
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import com.talvario.sdk.Clock
import com.talvario.sdk.tuple.WritableTuple

internal data class NetworkEnvironment(
    val simPresent: Boolean,
    val cellDataEnabled: Boolean?,
    val wifiEnabled: Boolean,
    val networks: List<NetworkDescription>?,
) : WritableTuple("net_env") {

    /**
     * This property is declared in the body, so it is left out of equals, hashCode and copy. Each
     * new instance, including a copy, takes a fresh Clock.now().
     */
    val ts: Long = Clock.now()

    @SuppressLint("MissingPermission") // from TelephonyManager
    constructor(
        telephonyManager: TelephonyManager,
        wifiManager: WifiManager,
        allNetworks: Map<Network, NetworkCapabilities>?
    ) : this(
        telephonyManager.simState == TelephonyManager.SIM_STATE_READY,
        // cell data state is unknown when permissions are missing
        try {
            telephonyManager.isDataEnabled
        } catch (e: SecurityException) {
            null
        },
        wifiManager.isWifiEnabled,
        if (allNetworks.isNullOrEmpty()) {
            // A null map and an empty map both give null networks, not an empty list.
            null
        } else {
            // Map keys are dropped, leaving one description per capabilities entry in the map's
            // iteration order.
            allNetworks.values.map { nc ->
                val c = mutableListOf<NetworkCapability>()
                if (nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_MMS)) {
                    c.add(NetworkCapability.MMS)
                }
                NetworkDescription(c,
                    transport = when {
                        // The first match wins, so a network with both Wi-Fi and cellular
                        // transport is reported as WIFI.
                        nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkTransport.WIFI
                        nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkTransport.CELLULAR
                        else -> NetworkTransport.OTHER
                    },
                    up = nc.linkUpstreamBandwidthKbps,
                    down = nc.linkDownstreamBandwidthKbps,
                    isCongested = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        null
                    } else {
                        // Congested means the NOT_CONGESTED capability is absent.
                        !nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED)
                    },
                )
            }
        }
    )

    data class NetworkDescription(
        val capability: List<NetworkCapability>?,
        val transport: NetworkTransport?,
        val up: Int,
        val down: Int,
        val isCongested: Boolean?, // null for API < P
    )

    enum class NetworkCapability {
        MMS,
    }

    enum class NetworkTransport {
        CELLULAR,
        WIFI,
        OTHER,
    }
}
