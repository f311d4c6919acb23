/*
 * Supplies the settings the BLE connection utility scans with: manufacturer-data UUIDs for each
 * scan type, the service beacon UUID, and whether service-beacon mode is on.
 */
package com.talvario.sdk

import android.content.Context
import com.talvario.sdk.util.TagUtils
import java.util.UUID

internal class BtScanExtensionsImpl(val context: Context) : BtScanExtensions {

    override fun getBt5ScanUuids(callerTag: String): List<ByteArray> = TagController.getBt5ScanUuids(context, callerTag)

    /**
     * Builds a new list on each call, in a fixed order: active, parked, inactive.
     */
    override fun getBt5SvrScanUuids(): List<ByteArray> = mutableListOf<ByteArray>().apply {
        add(TagUtils.getManufactureData(TagConstants.SVR_UUID_ACTIVE))
        add(TagUtils.getManufactureData(TagConstants.SVR_UUID_PARKED))
        add(TagUtils.getManufactureData(TagConstants.SVR_UUID_INACTIVE))
    }

    override val btTagServiceBeacon: UUID
        get() = TagConstants.DRIVEWELL_SERVICE_BEACON

    /**
     * Read once, on first access, so later changes to the setting are not seen by this instance.
     */
    private val useServiceBeaconLazy: Lazy<Boolean> = lazy {
        TagUtils.isServiceBeaconEnabled(context)
    }

    override val useServiceBeacon: Boolean get() = useServiceBeaconLazy.value
}
