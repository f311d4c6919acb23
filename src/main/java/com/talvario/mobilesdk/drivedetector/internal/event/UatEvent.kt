/*
 * Carries an OsActivityTransitionEvent as its payload, wrapped as an Event with its own separate
 * DdTime.
 */
package com.talvario.mobilesdk.drivedetector.internal.event

import com.talvario.mobilesdk.drivedetector.internal.datasources.uat.OsActivityTransitionEvent
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime

data class UatEvent(
    override val time: DdTime,
    val payload: OsActivityTransitionEvent
) : Event()
