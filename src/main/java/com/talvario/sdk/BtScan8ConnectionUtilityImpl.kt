/*
 * Starts and stops low-power BLE scans whose results go to a PendingIntent, one scan per
 * BtScanType. Both public calls first check for Bluetooth permissions and an enabled adapter, then
 * take a mutex and go through startOrStopScan to either the start path or the stop path. The start
 * path skips a restart inside a configured minimum interval, optionally stops the existing scan
 * first, builds filters for either service-beacon or manufacturer-data mode, and records the start
 * time when the start succeeds. lastStartTimes is shared state guarded by the mutex; stopping a
 * scan resets that type's entry to 0, which the restart check reads as never started.
 */
package com.talvario.sdk

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.ParcelUuid
import com.talvario.sdk.bluetooth.CmtBluetoothLeScanner
import com.talvario.sdk.internal.util.EnumIndexedArray
import com.talvario.sdk.internal.util.TimeProvider
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class BtScan8ConnectionUtilityImpl(
    private val context: Context,
    private val tagEnv: TagEnv,
    private val btScanExtensions: BtScanExtensions,
    private val internalConfig: InternalConfiguration,
    private val timeProvider: TimeProvider,
) : BtScan8ConnectionUtility {

    /**
     * Serializes start and stop calls so that reads and writes of lastStartTimes for a type cannot
     * interleave.
     */
    private val mutex = Mutex()
    /**
     * Holds the elapsed-realtime of the last successful start for each scan type; 0 means never
     * started, or stopped since.
     */
    private val lastStartTimes = EnumIndexedArray(BtScanType::class.java)

    override suspend fun startScan(type: BtScanType): Boolean {
        if (!isBluetoothAvailable()) {
            CLog.w(TAG, "Cannot start $type scan: Bluetooth unavailable")
            return false
        }
        // An SVR request in service-beacon mode returns true without touching the scanner, so
        // callers treat it as done rather than as failed.
        return mutex.withLock {
            isSvrIncompatible(type) || startOrStopScan(true, type)
        }
    }

    override suspend fun stopScan(type: BtScanType): Boolean {
        if (!isBluetoothAvailable()) {
            CLog.w(TAG, "Cannot stop $type scan: Bluetooth unavailable")
            return false
        }
        return mutex.withLock {
            isSvrIncompatible(type) || startOrStopScan(false, type)
        }
    }

    private fun isSvrIncompatible(type: BtScanType): Boolean = (btScanExtensions.useServiceBeacon && type == BtScanType.SVR).also {
        if (it) {
            CLog.di(TAG, "isServiceBeaconWithSvr", "SVR incompatible with neverForLocation flag")
        }
    }

    /**
     * Returns false when the adapter or its LE scanner is null, or when any throwable is raised
     * while building the intent or calling the scanner.
     */
    private fun startOrStopScan(start: Boolean, type: BtScanType): Boolean = tagEnv.cmtBluetoothAdapter
        ?.bluetoothLeScanner
        ?.let { scanner ->
            try {
                val intent = getBtScanPendingIntent(context, type)
                when {
                    start -> startScanInternal(scanner, intent, type)
                    else -> stopScanInternal(scanner, intent, type)
                }
            } catch (e: Throwable) {
                CLog.e(TAG, "Error in startStop", e)
                false
            }
        }
        ?: false

    @SuppressLint("MissingPermission")
    private fun startScanInternal(scanner: CmtBluetoothLeScanner, intent: PendingIntent, type: BtScanType): Boolean {
        val now = timeProvider.elapsedRealTime()
        // Inside the restart window this returns true with no scanner call, and it leaves the
        // stored time unchanged.
        if (isRecentlyStarted(now, type)) return true
        stopBeforeStart(scanner, intent)
        val scanSettings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
            .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
            .setNumOfMatches(ScanSettings.MATCH_NUM_ONE_ADVERTISEMENT)
            .setReportDelay(0)
            .build()

        // A result of 0 or SCAN_FAILED_ALREADY_STARTED counts as success and stamps the start
        // time; any other code returns false, which makes the worker ask for a retry.
        return when (
            val resultCode = scanner.startScan(
                buildScanFilters(type),
                scanSettings,
                intent,
            )
        ) {
            0 -> {
                CLog.v(TAG, "startScan OK $type $beaconName")
                lastStartTimes[type] = now
                true
            }

            ScanCallback.SCAN_FAILED_ALREADY_STARTED -> {
                CLog.v(TAG, "startScan OK $type $beaconName ALREADY_STARTED")
                lastStartTimes[type] = now
                true
            }

            else -> {
                CLog.e(TAG, "startScan failure $type $beaconName, result code: $resultCode")
                false
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun stopScanInternal(scanner: CmtBluetoothLeScanner, intent: PendingIntent, type: BtScanType): Boolean {
        scanner.stopScan(intent)
        // Resetting the time to 0 lets the next start bypass the minimum restart interval.
        lastStartTimes[type] = 0L
        CLog.v(TAG, "stopScan OK $type $beaconName")
        return true
    }

    private fun isRecentlyStarted(now: Long, type: BtScanType): Boolean {
        // A non-positive interval turns the check off. For example, with an interval of 5000, a
        // last start at 10000 and now at 12000, the delay is 2000, which is under 5000, so the
        // start is skipped; at 16000 it goes ahead.
        if (internalConfig.btScanMinRestartIntervalMs > 0) {
            val delayMs = now - lastStartTimes[type]
            if (lastStartTimes[type] > 0 && delayMs < internalConfig.btScanMinRestartIntervalMs) {
                CLog.i(TAG, "startScan already started $delayMs ms ago")
                return true
            }
        }
        return false
    }

    @SuppressLint("MissingPermission")
    private fun stopBeforeStart(scanner: CmtBluetoothLeScanner, intent: PendingIntent) {
        // When this is enabled, any scan already bound to the same PendingIntent is stopped first,
        // so the start that follows registers afresh.
        if (internalConfig.isBtScanStopBeforeStartEnabled) {
            CLog.v(TAG, "stop before start")
            scanner.stopScan(intent)
        }
    }

    /**
     * Used only in log messages.
     */
    private val beaconName: String
        get() = when {
            btScanExtensions.useServiceBeacon -> "ServiceBeacon"
            else -> "iBeacon"
        }

    private fun isBluetoothAvailable() = tagEnv.hasBluetoothPermissions()
        && tagEnv.cmtBluetoothAdapter?.isEnabled == true

    private fun buildScanFilters(type: BtScanType): List<ScanFilter> {
        val result = mutableListOf<ScanFilter>()
        // Service-beacon mode uses a single service-UUID filter for either type; otherwise one
        // manufacturer-data filter is added for each UUID byte array, so an empty UUID list gives
        // an empty filter list.
        if (btScanExtensions.useServiceBeacon) {
            result.add(
                ScanFilter.Builder()
                    .setServiceUuid(ParcelUuid(btScanExtensions.btTagServiceBeacon))
                    .build(),
            )
        } else {
            val uuids = when (type) {
                BtScanType.TAG -> btScanExtensions.getBt5ScanUuids(TAG)
                BtScanType.SVR -> btScanExtensions.getBt5SvrScanUuids()
            }
            for (uuid in uuids) {
                result.add(
                    ScanFilter.Builder()
                        .setManufacturerData(
                            // Apple company identifier (iBeacon)
                            76,
                            uuid,
                        )
                        .build(),
                )
            }
        }

        CLog.di(TAG, "getFilters", "Scanning with $beaconName")
        return result
    }

    private companion object {
        private const val TAG = "BtScan8ConnectionUtility"
    }
}
