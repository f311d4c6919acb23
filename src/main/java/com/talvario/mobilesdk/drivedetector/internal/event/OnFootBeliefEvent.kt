/*
 * Wraps one OnFootBelief value as a timestamped Event, so it can travel alongside the other event
 * types.
 */
package com.talvario.mobilesdk.drivedetector.internal.event

import com.talvario.mobilesdk.drivedetector.internal.monitors.onfoot.OnFootBelief
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime

data class OnFootBeliefEvent(
    override val time: DdTime,
    val belief: OnFootBelief,
) : Event()
