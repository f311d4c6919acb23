/*
 * Carries a DriveEndActivityBelief as a time-stamped Event; equality and toString cover both the
 * time and the belief.
 */
package com.talvario.mobilesdk.drivedetector.internal.event

import com.talvario.mobilesdk.drivedetector.internal.monitors.endactivity.DriveEndActivityBelief
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime

data class DriveEndActivityBeliefEvent(
    override val time: DdTime,
    val belief: DriveEndActivityBelief
) : Event()
