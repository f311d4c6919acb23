package com.talvario.sdk.internal.tag

import com.talvario.sdk.TagConnectionDecision

/**
 * Logs the results of tag scans.
 */
interface TagScanLogger {
    fun log(tagSensed: TagSensed, decision: TagConnectionDecision)

    fun logMuleableTags(tagSensed: TagSensed, muleable: Boolean)

    fun reset()
}
