/*
 * Holds one connection decision for a tag: how long to wait, when the tag was first seen, and the
 * delay reasons. Each predicate tests a different DelayStatus value, so at most one of them is
 * true.
 */
package com.talvario.sdk

import com.talvario.sdk.internal.tag.MuleDelayReason
import com.talvario.sdk.internal.tag.VehicleDelayReason

data class TagConnectionDecision(
    val delayMs: Long,
    val delayStatus: DelayStatus,
    val isMule: Boolean = false,
    val msSinceFirstSeen: Long,
    val firstSeenTime: Long,
    val drivingTagDelayReason: VehicleDelayReason,
    val muleTagDelayReason: MuleDelayReason
) {

    /**
     * True only for CONNECT_NOW; delayMs is not consulted.
     */
    fun shouldConnectNow(): Boolean {
        return delayStatus == DelayStatus.CONNECT_NOW
    }

    fun shouldDelayConnection(): Boolean {
        return delayStatus == DelayStatus.DELAY_CONNECTION
    }

    fun shouldNotConnect(): Boolean {
        return delayStatus == DelayStatus.DO_NOT_CONNECT
    }
}
