/*
 * Restarts Bluetooth scans when system or app events may have changed the conditions for scanning.
 * startListening stores a scan type and, on the first call, registers one receiver with
 * LocalBroadcastManager and one with the context. Both receivers feed action names into
 * actionFlow. The collector launched from init debounces these actions and starts a scan for each
 * stored type if TagUtils.canBtScan allows it. scanTypes and listening are guarded by the instance
 * lock, which the collector also takes while copying the set.
 */
package com.talvario.sdk.btpersistentscan

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager

import com.talvario.sdk.BtScan8ConnectionUtility
import com.talvario.sdk.BtScanType
import com.talvario.sdk.CLog
import com.talvario.sdk.internal.di.GlobalScope
import com.talvario.sdk.util.TagUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class BtReactivePlanterImpl constructor(
    private val btScan8ConnectionUtility: BtScan8ConnectionUtility,
    private val context: Context,
    private val localBroadcastManager: LocalBroadcastManager,
    @GlobalScope private val scope: CoroutineScope,
) : BtReactivePlanter {

    private var listening: Boolean = false

    /**
     * There are two separate receiver objects because each one is registered with, and
     * unregistered from, a different broadcaster.
     */
    private val localReceiver: BroadcastReceiver by lazy { createReceiver() }

    private val globalReceiver: BroadcastReceiver by lazy { createReceiver() }

    private val scanTypes = mutableSetOf<BtScanType>()

    /**
     * tryEmit never suspends; if the one extra buffer slot is still occupied, the action is
     * dropped.
     */
    private val actionFlow = MutableSharedFlow<String>(extraBufferCapacity = 1)

    private fun createReceiver(): BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                intent.action?.also { action ->
                    CLog.v(TAG, "Sending $action")
                    actionFlow.tryEmit(action)
                }
            }
        }
    }

    init {
        run()
    }

    fun run() {
        scope.launch {
            // Actions arriving less than 2000 ms apart collapse into one. For example, a Bluetooth
            // state change followed 500 ms later by an airplane-mode change triggers a single scan
            // round 2000 ms after the second event.
            actionFlow.debounce(2000L)
                .collect { action ->
                    CLog.i(TAG, "Received $action")
                    if (!TagUtils.canBtScan(context)) return@collect
                    // The set is copied under the lock, so startScan runs outside it and the
                    // iteration is not affected by concurrent start or stop calls.
                    synchronized(this@BtReactivePlanterImpl) { scanTypes.toList() }.forEach { btScan8ConnectionUtility.startScan(it) }
                }
        }
    }

    /**
     * Listen for events requiring the bluetooth scanning to restart:
     * location and bluetooth permission changes, app foreground, user activity
     * transitions, BT auto, tag connection changes, bluetooth state changes,
     * device idle mode changes and airplane mode changes.
     */
    @Synchronized
    override fun startListening(btScanType: BtScanType) {
        // Always store the scanType
        scanTypes.add(btScanType)
        // Registration happens once; later scan types only join the set and are covered by the
        // receivers already registered.
        if (!listening) {
            val localFilter: IntentFilter = IntentFilter().apply {
                addAction("com.talvario.action.ACTION_LOCATION_PERMISSION_CHANGED")
                addAction("com.talvario.action.ACTION_BLUETOOTH_PERMISSION_CHANGED")
                addAction("com.talvario.action.ACTION_APP_LIFECYCLE_FOREGROUND")
                addAction("com.talvario.cms.action.ACTION_USER_ACTIVITY_TRANSITION_RECEIVED")
                addAction("com.talvario.action.ACTION_BT_AUTO")
                addAction("com.talvario.action.ACTION_TAG_CONNECTION_CHANGED")
            }
            localBroadcastManager.registerReceiver(localReceiver, localFilter)
            val globalFilter: IntentFilter = IntentFilter().apply {
                addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
                addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)
                addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED)
            }
            context.registerReceiver(globalReceiver, globalFilter)
            listening = true
            CLog.i(TAG, "Listening for replant events")
        } else CLog.v(TAG, "Receiver already active")
    }

    /**
     * Removes the scan type. Only unregisters the active receivers if
     * no other scan types remain
     */
    @Synchronized
    override fun stopListening(btScanType: BtScanType) {
        // Always remove the scan type
        scanTypes.remove(btScanType)
        // Receivers stay registered while any scan type remains, and a stop when nothing is
        // registered changes only the set.
        if (scanTypes.isEmpty() && listening) {
            localBroadcastManager.unregisterReceiver(localReceiver)
            context.unregisterReceiver(globalReceiver)
            listening = false
            CLog.i(TAG, "Stopped listening for replant events")
        } else CLog.v(TAG, "No active receiver or other scan types active")
    }

    companion object {
        private const val TAG: String = "BtReactivePlanter"
    }
}
