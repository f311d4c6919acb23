/*
 * Wraps a CoarseSpeed reading and its DdTime as an Event, compared and printed by both fields.
 */
package com.talvario.mobilesdk.drivedetector.internal.event

import com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation.CoarseSpeed
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime

data class CoarseSpeedEvent(
    override val time: DdTime,
    val coarseSpeed: CoarseSpeed
) : Event()
