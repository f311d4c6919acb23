/*
 * Records one tag sighting as a writable tuple. It is built either from a connection decision's
 * stats or from a direct reading that has battery and temperature values. The stats path fills
 * delay and the connection flags and leaves the readings null. The reading path zeroes
 * firstSeenTime and delay, sets connectNow to false and stores the readings.
 */
package com.talvario.sdk.tuple

import com.talvario.sdk.Clock
import com.talvario.sdk.internal.types.TagDiscoveredStats

data class TagScanTuple(
    val ts: Long,
    val tagMacAddress: String,
    val companyId: Short,
    val rssi: Int,
    val firstSeenTime: Long,
    val delay: Double,
    val mule: Boolean,
    val connectNow: Boolean
) : WritableTuple("tag_scan") {

    /**
     * Delay is the larger of the two delays, e.g. driving 2.0 and mule -1.0 give 2.0; mule is true
     * when the mule delay is zero or more, and connectNow is true when either decision allows it.
     */
    constructor(stats: TagDiscoveredStats) : this (
        ts = Clock.now(),
        tagMacAddress = stats.tagMacAddress,
        companyId = stats.companyId,
        rssi = stats.rssi,
        firstSeenTime = stats.tagConnectionDecision.firstSeenTime,
        delay = maxOf(
            stats.tagConnectionDecision.drivingTagDelay,
            stats.tagConnectionDecision.muleTagDelay
        ),
        mule = stats.tagConnectionDecision.muleTagDelay >= 0,
        connectNow = (stats.tagConnectionDecision.muleTagOkConnectNow || stats.tagConnectionDecision.drivingTagOkConnectNow)
    )

    /** Set only on the muleable-collection records, which carry readings in place of a decision. */
    var batteryPct: Int? = null
    var tempC: Double? = null
    var isCompanyTag: Boolean? = null

    constructor(timestampMs: Long, tag: String, companyId: Short, rssiDbm: Int, batteryPct: Int, tempC: Double,
                isMule: Boolean, isCompanyTag: Boolean) : this(
        ts = timestampMs,
        tagMacAddress = tag,
        companyId = companyId,
        rssi = rssiDbm,
        firstSeenTime = 0L,
        delay = 0.0,
        mule = isMule,
        connectNow = false
    ) {
        // These body properties lie outside the primary constructor, so equals, hashCode and copy
        // ignore them.
        this.batteryPct = batteryPct
        this.tempC = tempC
        this.isCompanyTag = isCompanyTag
    }
}
