/*
 * Records, for one first-seen time, whether the vehicle and mule tags may connect now, otherwise
 * each one's delay and reason.
 */
package com.talvario.sdk.internal.types

import com.talvario.sdk.internal.tag.MuleDelayReason
import com.talvario.sdk.internal.tag.VehicleDelayReason

data class LoggedTagConnectionDecision(
    val firstSeenTime: Long,
    // vehicle tag
    val drivingTagOkConnectNow: Boolean,
    val drivingTagDelay: Double,
    val drivingTagDelayReason: VehicleDelayReason,
    // mule tag
    val muleTagOkConnectNow: Boolean,
    val muleTagDelay: Double,
    val muleTagDelayReason: MuleDelayReason,
)
