/*
 * Holds a raw integer UI mode type as a timestamped Event.
 */
package com.talvario.mobilesdk.drivedetector.internal.event

import com.talvario.mobilesdk.drivedetector.internal.util.DdTime

data class UiModeOsEvent(
    override val time: DdTime,
    val uiModeType: Int
) : Event()
