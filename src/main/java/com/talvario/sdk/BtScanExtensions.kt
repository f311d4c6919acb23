package com.talvario.sdk

import java.util.UUID

/**
 * Which Bluetooth scan the SDK runs on this device, and its settings.
 */
interface BtScanExtensions {
    fun getBt5ScanUuids(callerTag: String): List<ByteArray>

    fun getBt5SvrScanUuids(): List<ByteArray>

    val btTagServiceBeacon: UUID

    val useServiceBeacon: Boolean
}
