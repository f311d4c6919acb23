/*
 * Arms and tears down short-lived triggers (an instant geofence, instant user activity transitions
 * and a Bluetooth broadcast receiver) whose events reach the supplied receiver. The public create
 * and cancel calls only queue work on the executor. The companion functions do the work and share
 * lastUnblockRequestTime, which serves both as the throttle clock and as the marker that triggers
 * are armed. Cancel does nothing unless a create has run since the last cancel.
 */
package com.talvario.sdk.internal.service

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import com.talvario.sdk.CLog
import com.talvario.sdk.Clock
import com.talvario.sdk.ForegroundLauncherTriggerReceiver
import com.talvario.sdk.cms.CmsProvider
import com.talvario.sdk.util.PermissionUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class Android12ForegroundServiceUnblocker(
    private val context: Context,
    private val broadcastReceiver: BroadcastReceiver,
    private val cmsProvider: CmsProvider,
    private val executor: ExecutorService
) : ForegroundServiceUnblocker {
    /**
     * The default wiring uses a single-thread executor, so queued creates and cancels run one at a
     * time, in submission order, on that thread.
     */
    constructor(context: Context, broadcastReceiver: ForegroundLauncherTriggerReceiver) :
        this(context, broadcastReceiver, CmsProvider(context), Executors.newSingleThreadExecutor())

    /**
     * Elapsed-realtime milliseconds of the last create that got past the throttle; 0 means nothing
     * is armed.
     */
    private var lastUnblockRequestTime = 0L

    override fun createUnblockRequests() {
        executor.execute(Runnable { runCreateUnblockRequests(this) })
    }

    override fun cancelUnblockRequests() {
        executor.execute(Runnable { clearUnblockRequests(this) })
    }

    companion object {
        const val TAG = "Android12FGSUnblocker"

        private fun minimumRequestIntervalMillis(): Long = TimeUnit.MINUTES.toMillis(5L)

        private fun clearUnblockRequests(unblocker: Android12ForegroundServiceUnblocker) {
            // Skipping when 0 keeps unregisterReceiver paired with the registration made by a
            // create, since unregistering a receiver that is not registered throws.
            if (unblocker.lastUnblockRequestTime == 0L) {
                return
            }
            // Reset first so that the next create is not throttled and runs at once.
            unblocker.lastUnblockRequestTime = 0L
            CLog.i(TAG, "clearUnblockRequests")

            // Removals use the same permission checks as the creates, and each failure is only
            // logged, so the receiver is still unregistered.
            if (PermissionUtils.hasGeofencePermissions(unblocker.context)) {
                try {
                    unblocker.cmsProvider.removeInstantGeofence()
                } catch (e: Exception) {
                    CLog.e(TAG, "removeInstantGeofence failed", e)
                }
            }
            if (PermissionUtils.hasUserActivityPermissions(unblocker.context)) {
                try {
                    unblocker.cmsProvider.removeInstantUserActivityTransitions()
                } catch (e: Exception) {
                    CLog.e(TAG, "removeInstantUserActivityTransitions failed", e)
                }
            }
            unblocker.context.unregisterReceiver(unblocker.broadcastReceiver)
        }

        private fun runCreateUnblockRequests(unblocker: Android12ForegroundServiceUnblocker) {
            val now = Clock.elapsedRealtime()
            // Throttle repeated requests within the minimum interval
            if (unblocker.lastUnblockRequestTime != 0L &&
                now - unblocker.lastUnblockRequestTime < minimumRequestIntervalMillis()
            ) {
                // Example: a create at 1,000,000 ms and another at 1,200,000 ms give a gap of
                // 200,000, which is below 300,000, so the second returns here and the receiver
                // stays registered once.
                return
            }

            CLog.i(TAG, "createUnblockRequests")
            // Stored before any request so that a cancel queued afterwards sees the triggers as
            // armed, even if some requests fail.
            unblocker.lastUnblockRequestTime = now
            if (PermissionUtils.hasGeofencePermissions(unblocker.context)) {
                try {
                    val instantGeofenceAdded = unblocker.cmsProvider.createInstantGeofence()
                    CLog.i(TAG, "createUnblockRequests: geofence ${if (instantGeofenceAdded) "OK" else "FAIL"}")
                } catch (e: Exception) {
                    CLog.e(TAG, "createInstantGeofence failed", e)
                }
            } else {
                CLog.i(TAG, "createUnblockRequests: no geofence permission")
            }
            if (PermissionUtils.hasUserActivityPermissions(unblocker.context)) {
                try {
                    unblocker.cmsProvider.requestInstantUserActivityTransitions()
                    CLog.i(TAG, "createUnblockRequests: UAT created")
                } catch (e: Exception) {
                    CLog.e(TAG, "requestInstantUserActivityTransitions failed", e)
                }
            } else {
                CLog.i(TAG, "createUnblockRequests: no UaT permission")
            }
            // The receiver is registered whatever the outcome of the two requests, and listens for
            // Bluetooth connection and discovery broadcasts.
            val filter = IntentFilter()
            filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
            unblocker.context.registerReceiver(unblocker.broadcastReceiver, filter)
        }
    }
}
