/*
 * Turns WiFi connection states from WiFiConnectionFlow into a Bluetooth scan restart and a local
 * broadcast when WiFi is lost. These fire at most once every two minutes. runIn collects the flow
 * in a new coroutine and passes each state, in order, to handleState. handleState keeps the last
 * connected BSSID and the time of the last counted loss.
 */
package com.talvario.sdk.internal.phoneonly

import android.content.Intent
import com.talvario.sdk.BtScanBootstrapper
import com.talvario.sdk.CLog
import com.talvario.sdk.Clock
import com.talvario.sdk.internal.types.BtScanRestart
import com.talvario.sdk.internal.wifi.WiFiConnectionFlow
import com.talvario.sdk.internal.wifi.WiFiConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.util.concurrent.TimeUnit

internal class WiFiLossBroadcasterImpl(
    private val wiFiConnectionFlow: WiFiConnectionFlow,
    private val localBroadcastManager: LocalBroadcastManager,
    private val btScanBootstrapper: BtScanBootstrapper,
) : WiFiLossBroadcaster {

    private var lastLossTime = 0L
    private var currentBssid = BSSID() // BSSID of the currently connected WiFi network
    internal fun handleState(state: WiFiConnectionState) {
        val now = Clock.elapsedRealtime()
        if (state.isConnected) {
            currentBssid = state.bssid
            CLog.v("WiFiLoss", "CONNECTIVITY_ACTION: WiFi $currentBssid")
        } else {
            // A lastLossTime of 0 means no loss has been seen yet. Example: losses at 10, 11 and
            // 13 minutes give a recorded time, then nothing, then a restart and broadcast at 13,
            // which becomes the new reference time.
            if (lastLossTime == 0L) {
                currentBssid = BSSID()
                // First loss, only remember when it happened
                lastLossTime = now
            } else if (now - lastLossTime > TimeUnit.MINUTES.toMillis(2)) {
                currentBssid = BSSID()
                CLog.i("WiFiLoss", "CONNECTIVITY_ACTION: lost WiFi")
                // more than 2 min since last loss, so restart BT scanning
                btScanBootstrapper.restartIfElapsed(BtScanRestart.WIFI_LOST)
                localBroadcastManager.sendBroadcast(Intent("com.talvario.bgtripdetector.action.ACTION_WIFI"))
                lastLossTime = now
            } else {
                currentBssid = BSSID()
                // not enough time since last loss, don't restart again
                CLog.v("WiFiLoss", "ignoring redundant WiFi loss")
            }
        }
    }

    override fun runIn(scope: CoroutineScope) {
        scope.launch {
            wiFiConnectionFlow.state.collect {
                handleState(it)
            }
        }
    }

    companion object
}
