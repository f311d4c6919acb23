package com.talvario.sdk

/**
 * Schedules the work of the Android 8 Bluetooth scan.
 */
interface BtScan8WorkScheduler {
    fun cancelScannerWork(type: BtScanType)

    fun scheduleScannerWork(type: BtScanType)
}
