/*
 * Records one sensed tag and the connection decision made for it as a device-log event keyed
 * "tag_discovered". isSimilar lets callers treat close repeats as duplicates by MAC, company,
 * signal strength, age and decision.
 */
package com.talvario.sdk.internal.types

import com.talvario.sdk.clog.JsonEntryEvent
import com.talvario.sdk.Clock
import com.talvario.sdk.TagConnectionDecision
import com.talvario.sdk.internal.tag.MuleDelayReason
import com.talvario.sdk.internal.tag.TagSensed
import com.talvario.sdk.util.toFloatSeconds
import kotlin.jvm.Transient
import kotlin.math.abs

data class TagDiscoveredStats(
        val tagMacAddress: String,
        val companyId: Short,
        val rssi: Int,
        val secondsSinceFirstSeen: Double,
        val tagConnectionDecision: LoggedTagConnectionDecision) : EventSource {

    override fun getDeviceLogKey() = "tag_discovered"

    override fun toJsonEntryEvent(): JsonEntryEvent = EventSource.DefaultImpls.toJsonEntryEvent(this)

    /**
     * Read from Clock.elapsedRealtime() at construction. It is not a constructor parameter, so
     * data-class equality and copy ignore it, and it is marked transient for JVM serialization.
     */
    @Transient
    private val bootMs = Clock.elapsedRealtime()

    /**
     * Fills only the driving half or only the mule half of the logged decision, chosen by isMule.
     * The unused half gets false and -1.0 seconds, and the mule reason becomes UNKNOWN.
     */
    constructor(tagSensed: TagSensed, decision: TagConnectionDecision) :
            this(tagSensed.tagMacAddress,
                    tagSensed.companyId,
                    tagSensed.rssi,
                    decision.msSinceFirstSeen.toFloatSeconds(),
                    if (!decision.isMule)
                        LoggedTagConnectionDecision(decision.firstSeenTime, decision.shouldConnectNow(), decision.delayMs.toFloatSeconds(), decision.drivingTagDelayReason,
                                false, -1.0, MuleDelayReason.UNKNOWN)
                    else
                        LoggedTagConnectionDecision(decision.firstSeenTime, false, -1.0, decision.drivingTagDelayReason,
                                decision.shouldConnectNow(), decision.delayMs.toFloatSeconds(), decision.muleTagDelayReason))

    /**
     * Needs an equal MAC, company and decision, an RSSI gap under 10 (-60 vs -69 passes, -60 vs
     * -70 fails) and bootMs under two minutes apart.
     */
    fun isSimilar(o: Any?): Boolean {
        val other = o as? TagDiscoveredStats ?: return false
        return tagMacAddress == other.tagMacAddress &&
                companyId == other.companyId &&
                abs(rssi - other.rssi) < MIN_RSSI_DIFF &&
                abs(bootMs - other.bootMs) < MAX_ELAPSED_MS &&
                tagConnectionDecision == other.tagConnectionDecision

    }

    companion object {
        private const val MIN_RSSI_DIFF = 10
        private const val MAX_ELAPSED_MS = 2 * 60 * 1000L // 2 minutes
    }
}
