/*
 * Wraps one StationaryBelief value as a timestamped Event; data class equality compares both the
 * time and the belief.
 */
package com.talvario.mobilesdk.drivedetector.internal.event

import com.talvario.mobilesdk.drivedetector.internal.monitors.stationary.StationaryBelief
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime

data class StationaryBeliefEvent(
    override val time: DdTime,
    val belief: StationaryBelief,
) : Event()
