package com.talvario.sdk.internal.types

import com.talvario.sdk.clog.JsonEntryEvent
/**
 * Log when tag is connected
 *
 * secondsSinceFirstSeen is the duration since the first seen to the time it connect in seconds
 */
internal data class TagConnectedStats(
    val tagMacAddress: String,
    val mule: Boolean,
    val secondsSinceFirstSeen: Double) : EventSource {
    /**
     * Transient, so this fixed log key stays out of the serialized event fields and only names the
     * event.
     */
    override fun getDeviceLogKey(): String = "tag_connected"

    override fun toJsonEntryEvent(): JsonEntryEvent = EventSource.DefaultImpls.toJsonEntryEvent(this)
}
