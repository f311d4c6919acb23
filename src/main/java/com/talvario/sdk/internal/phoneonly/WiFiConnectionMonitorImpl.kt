/*
 * Publishes the phone's current WiFi access point to WiFiConnectionFlow while the user is logged
 * in. runIn watches the authentication state, registers a ConnectivityManager callback on login
 * and unregisters it on logout. The callback turns network events into connected or disconnected
 * states. A connected state carries a hashed BSSID and is sent only when the BSSID changes and the
 * signal is above the configured RSSI threshold. The registered flag and currentNetwork are shared
 * between the callback and the collecting coroutine, so every read and write happens under a lock
 * on this instance.
 */
package com.talvario.sdk.internal.phoneonly

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState
import com.talvario.sdk.CLog
import com.talvario.sdk.InternalConfiguration
import com.talvario.sdk.internal.wifi.WiFiConnectionFlow
import com.talvario.sdk.internal.wifi.WiFiConnectionState
import com.talvario.sdk.util.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class WiFiConnectionMonitorImpl(
    private val authenticationManager: AuthenticationManager,
    private val wiFiConnectionFlow: WiFiConnectionFlow,
    private val connectivityManager: ConnectivityManager,
    private val wifiManager: WifiManager,
    private val internalConfig: InternalConfiguration,
) : WiFiConnectionMonitor {

    /**
     * Each handler checks this flag under the lock, so events that arrive after unregistering are
     * dropped.
     */
    private var registered = false

    // Track the currently connected network + BSSID
    private var currentNetwork: NetworkBssid = EMPTY_NETWORK

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            CLog.d("WiFiMon", "onAvailable")
            synchronized(this@WiFiConnectionMonitorImpl) { if (registered) handleBssid(network) }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            CLog.d("WiFiMon", "onLost")
            synchronized(this@WiFiConnectionMonitorImpl) { if (registered) handleLost(network, NO_SIGNAL_RSSI) }
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities,
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            CLog.d("WiFiMon", "onCapabilitiesChanged")
            // Capability updates re-run the BSSID and signal check, so a switch of access point,
            // or a drop below the threshold on a network that stays up, is still reported.
            synchronized(this@WiFiConnectionMonitorImpl) { if (registered) handleBssid(network) }
        }

        private fun handleBssid(network: Network) {
            // The BSSID and RSSI come from WifiManager's current connection, not from network. A
            // null BSSID returns without changing any state.
            val bssid = wifiManager.connectionInfo.bssid
            if (bssid == null) {
                CLog.d("WiFiMon", "onNetworkChange: null BSSID")
                return
            }
            val connection = NetworkBssid(
                handle = network.networkHandle,
                bssid = bssid,
                rssi = wifiManager.connectionInfo.rssi,
            )

            // Example with a threshold of -75: an RSSI of -60 on a new BSSID publishes a connected
            // state with the hashed BSSID. An RSSI of -80 goes to handleLost, which clears the
            // state only if network is the tracked one.
            if (connection.rssi > internalConfig.rssiThresholdForWifiConnectionHealth) {
                // Duplicates are filtered by BSSID only, so a new network handle on the same
                // access point publishes nothing.
                if (currentNetwork.bssid != connection.bssid) {
                    CLog.d("WiFiMon", "onNetworkChange: changed: $currentNetwork -> $connection")
                    currentNetwork = connection
                    wiFiConnectionFlow.update(
                        WiFiConnectionState(
                            true,
                            BSSID(StringUtils.hash(connection.bssid)),
                        )
                    )
                } else {
                    CLog.d("WiFiMon", "onNetworkChange: unchanged: $connection")
                }
            } else {
                handleLost(network, connection.rssi)
            }
        }

        private fun handleLost(network: Network, rssi: Int) {
            val lostNetworkHandle = network.networkHandle
            // Only the loss of the tracked network clears state and publishes a disconnected
            // state. Losing any other matching network leaves the published state alone. The rssi
            // argument is used only in the log line.
            if (currentNetwork.handle == lostNetworkHandle) {
                CLog.d("WiFiMon", "onNetworkLost ${currentNetwork.copy(rssi = rssi)}")
                currentNetwork = EMPTY_NETWORK
                wiFiConnectionFlow.update(
                    WiFiConnectionState(
                        false,
                        BSSID(),
                    )
                )
            } else if (currentNetwork.handle == EMPTY_NETWORK.handle) {
                CLog.d("WiFiMon", "onNetworkLost: was not connected any network")
            } else {
                CLog.d(
                    "WiFiMon",
                    "onNetworkLost: was not connected to this network, connected to $currentNetwork"
                )
            }
        }
    }

    private fun registerCallback() {
        CLog.d("WiFiMon", "start: isRegistered=$registered")
        if (!registered) {
            // The request matches only WiFi networks that have internet and have been validated,
            // so the callbacks fire only for such networks.
            val networkRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                .build()
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
            registered = true
        }
    }

    private fun unregisterCallback() {
        CLog.d("WiFiMon", "stop: isRegistered=$registered")
        if (registered) {
            connectivityManager.unregisterNetworkCallback(networkCallback)
            registered = false
        }
    }

    override fun runIn(scope: CoroutineScope) {
        authenticationManager.state
            .map {
                it is AuthenticationState.LoggedIn
            }
            .distinctUntilChanged()
            .onEach {
                // Because of distinctUntilChanged, repeated LoggedIn states do not register again.
                // On logout, currentNetwork is cleared so the first event after the next login
                // publishes again.
                synchronized(this@WiFiConnectionMonitorImpl) {
                    if (it) {
                        registerCallback()
                    } else {
                        unregisterCallback()
                        currentNetwork = EMPTY_NETWORK
                    }
                }
            }
            .launchIn(scope)
    }

    data class NetworkBssid(
        val handle: Long,
        val bssid: String,
        val rssi: Int,
    )

    companion object {
        private const val NO_SIGNAL_RSSI = -1000
        /**
         * NO_SIGNAL_RSSI is passed from onLost and appears only in log output. EMPTY_NETWORK's
         * handle of -1 is the "nothing tracked" marker that handleLost tests for.
         */
        private val EMPTY_NETWORK = NetworkBssid(-1L, "", -1000)
    }
}
