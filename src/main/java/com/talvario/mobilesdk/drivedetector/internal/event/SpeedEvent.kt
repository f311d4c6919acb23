/*
 * Wraps a Speed reading as an Event stamped with the DdTime it belongs to.
 */
package com.talvario.mobilesdk.drivedetector.internal.event

import com.talvario.mobilesdk.drivedetector.internal.monitors.speed.Speed
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime

data class SpeedEvent(
    override val time: DdTime,
    val speed: Speed,
) : Event()
