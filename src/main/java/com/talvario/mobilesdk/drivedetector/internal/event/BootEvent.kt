/*
 * Event that carries only its time and no other payload.
 */
package com.talvario.mobilesdk.drivedetector.internal.event

import com.talvario.mobilesdk.drivedetector.internal.util.DdTime

data class BootEvent(
    override val time: DdTime,
) : Event()
