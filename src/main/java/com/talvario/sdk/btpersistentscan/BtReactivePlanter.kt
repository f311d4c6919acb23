package com.talvario.sdk.btpersistentscan

import com.talvario.sdk.BtScanType

/**
 * Plants the persistent Bluetooth scan that the OS runs for the SDK.
 */
interface BtReactivePlanter {
    fun startListening(btScanType: BtScanType)

    fun stopListening(btScanType: BtScanType)
}
