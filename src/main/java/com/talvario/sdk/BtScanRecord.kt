package com.talvario.sdk

import com.talvario.sdk.bluetooth.BtScanVersion

/**
 * A Bluetooth scan record, either built from a real Bluetooth scan
 * or simulated for testing purposes.
 */
class BtScanRecord(
    val tagMacAddress: String,
    val scanRecord: ByteArray,
    val rssi: Int,
    val btScanVersion: BtScanVersion,
) {

    /**
     * Only logs the source. A version outside the listed ones is logged as an error, but the
     * record is still created.
     */
    init {
        when (btScanVersion) {
            BtScanVersion.BT4, BtScanVersion.BT5, BtScanVersion.BT8 -> CLog.d(TAG, "New record created from ${btScanVersion}scan version")
            BtScanVersion.MOCK, BtScanVersion.TEST -> CLog.d(TAG, "New record created from a test source")
            else -> CLog.e(TAG, "New record created from unknown source")
        }
    }

    companion object {
        private const val TAG = "BtScanRecord"
    }
}
