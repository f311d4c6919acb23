/*
 * Keeps the current Wi-Fi connection state as a read-only flow, starting disconnected with a
 * default BSSID until update is called.
 */
package com.talvario.sdk.internal.wifi

import com.talvario.sdk.internal.phoneonly.BSSID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class WiFiConnectionFlowImpl : WiFiConnectionFlow {

    private val mutableState = MutableStateFlow(
        WiFiConnectionState(isConnected = false, bssid = BSSID())
    )

    override fun getState(): StateFlow<WiFiConnectionState> = mutableState.asStateFlow()

    /**
     * Replaces the whole state; StateFlow emits nothing when the new value equals the current one.
     */
    override fun update(newState: WiFiConnectionState) = mutableState.update { newState }
}
