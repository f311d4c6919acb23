/*
 * Maps each broadcast back to a scan type from its action and forwards the records to that type's
 * handler. Real results and a mock result in the same intent are each forwarded, tagged BT8 or
 * MOCK.
 */
package com.talvario.sdk

import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import com.talvario.sdk.bluetooth.BtScanVersion
import com.talvario.sdk.bluetooth.CmtBluetoothProvider
import com.talvario.sdk.bluetooth.CmtScanResult

/**
 * Receives the results of the BT8 (PendingIntent) scans and hands each to the tag controller or the
 * SVR handler, by the scan type in the action. Results of the shim's mock scanner come as one
 * CmtScanResult under CmtBluetoothProvider.SCAN_RESULT_MOCK_KEY.
 */
class BtScanResultReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // An action without the prefix, or whose suffix names no BtScanType, ends the call
        // silently; getBtScanPendingIntent builds the suffix from type.name.
        val type = intent.action?.takeIf { it.startsWith(ACTION_PREFIX) }
            ?.let { action -> BtScanType.values().firstOrNull { it.name == action.removePrefix(ACTION_PREFIX) } }
            ?: return
        // A missing extra reads as 0 and counts as no error.
        val errorCode = intent.getIntExtra(BluetoothLeScanner.EXTRA_ERROR_CODE, 0)
        if (errorCode != 0) {
            CLog.w(TAG, "$type scan error $errorCode")
            return
        }
        val handler: BtScanRecordHandler = when (type) {
            BtScanType.TAG -> TagController.get(context)
            BtScanType.SVR -> SvrTagHandler.getInstance(context)
        }
        val results = IntentCompat.getParcelableArrayListExtra(intent, BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT, ScanResult::class.java)
        // A result without scan record bytes is skipped on its own; the others still go through.
        results?.forEach { result ->
            val bytes = result.scanRecord?.bytes ?: return@forEach
            handler.onScanRecord(BtScanRecord(result.device.address, bytes, result.rssi, BtScanVersion.BT8))
        }
        (intent.getSerializableExtra(CmtBluetoothProvider.SCAN_RESULT_MOCK_KEY) as? CmtScanResult)?.let { result ->
            handler.onScanRecord(BtScanRecord(result.device.address, result.scanRecord.bytes, result.rssi, BtScanVersion.MOCK))
        }
    }

    companion object {
        const val ACTION_PREFIX = "com.talvario.action.ACTION_BT_SCAN_RESULT_"
        private const val TAG = "BtScanResultReceiver"
    }
}
