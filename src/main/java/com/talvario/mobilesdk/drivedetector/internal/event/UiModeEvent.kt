/*
 * Wraps a UiMode value as an Event stamped with its DdTime.
 */
package com.talvario.mobilesdk.drivedetector.internal.event

import com.talvario.mobilesdk.drivedetector.internal.monitors.uimode.UiMode
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime

data class UiModeEvent(
    override val time: DdTime,
    val uiMode: UiMode
) : Event()
