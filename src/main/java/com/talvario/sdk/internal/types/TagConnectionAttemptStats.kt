/*
 * Records one tag connection attempt as a loggable event, pairing the tag's address, uuid, mule
 * flag and attempt start time with the device's location permission, GPS and Bluetooth state. The
 * secondary constructor builds it from a TagConnectionStats, reading the device state through the
 * given Context.
 */
package com.talvario.sdk.internal.types

import com.talvario.sdk.clog.JsonEntryEvent
import android.content.Context
import com.talvario.sdk.types.Device
import com.talvario.sdk.util.PermissionUtils
import com.talvario.sdk.util.TagUtils

/**
 * Log when a tag is trying to be connected
 */
internal data class TagConnectionAttemptStats(
    val tagMacAddress: String,
    val uuid: String,
    val mule: Boolean,
    val connectionAttemptTime: Long,
    val gpsPermissionState: Device.LocationPermissionState,
    val isGpsEnabled: Boolean,
    val isBluetoothEnabled: Boolean) : EventSource {

    override fun getDeviceLogKey(): String = "tag_connection_attempted"

    /**
     * Calls the EventSource default implementation explicitly, passing this record.
     */
    override fun toJsonEntryEvent(): JsonEntryEvent = EventSource.DefaultImpls.toJsonEntryEvent(this)

    /**
     * Device state is read when this constructor runs, not at startConnectionMs.
     */
    constructor(stats: TagConnectionStats, context: Context) : this(stats.tagMacAddress,
        stats.uuid, stats.mule, stats.startConnectionMs, PermissionUtils.getGpsPermissionState(context),
        PermissionUtils.isGpsEnabled(context), TagUtils.isBtEnabled(context))
}
