/*
 * Turns sensed tags into TagScanTuple records for the TupleWriter. log drops a tuple whose stats
 * are similar to the last recorded ones, and reset clears that memory so the next log always
 * records. logMuleableTags always records, and marks its rows with -1 battery and
 * MULEABLE_COLLECTION_FLAG in tempC.
 */
package com.talvario.sdk.internal.tag

import com.talvario.sdk.CLog
import com.talvario.sdk.Clock
import com.talvario.sdk.TagConnectionDecision
import com.talvario.sdk.internal.tuplewriter.TupleWriter
import com.talvario.sdk.internal.types.TagDiscoveredStats
import com.talvario.sdk.tuple.TagScanTuple

class TagScanLoggerImpl(private val tupleWriter: TupleWriter) : TagScanLogger {
    private var lastStats: TagDiscoveredStats? = null

    override fun log(tagSensed: TagSensed, decision: TagConnectionDecision) {
        val stats = TagDiscoveredStats(tagSensed, decision)
        // Compares only against the last recorded stats. Dropped stats never replace lastStats.
        if (!stats.isSimilar(lastStats)) {
            // Record regardless of isCompanyTag.
            tupleWriter.record(TagScanTuple(stats))
            CLog.i(TAG, "Discovered tag ${stats.tagMacAddress}", stats)
            lastStats = stats
        } else {
            CLog.v(TAG, "Dropping redundant tuple $stats")
        }
    }

    override fun logMuleableTags(tagSensed: TagSensed, muleable: Boolean) {
        val muleLog: TagScanTuple = TagScanTuple(
            timestampMs = Clock.now(),
            tag = tagSensed.tagMacAddress,
            companyId = tagSensed.companyId,
            rssiDbm = tagSensed.rssi,
            batteryPct = -1,
            tempC = MULEABLE_COLLECTION_FLAG,
            isMule = muleable,
            isCompanyTag = false
        )

        CLog.v(TAG, "logMuleable $muleLog")
        tupleWriter.record(muleLog)
    }

    override fun reset() {
        lastStats = null
    }

    companion object {
        const val TAG = "TagScanLogger"
        /**
         * Stored in tempC to tell muleable-collection rows apart from discovery rows.
         */
        const val MULEABLE_COLLECTION_FLAG = -1000.0
    }
}
