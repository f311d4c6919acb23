package com.talvario.sdk.internal.types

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
    @Transient
    override val deviceLogKey: String = "tag_connected"
}
