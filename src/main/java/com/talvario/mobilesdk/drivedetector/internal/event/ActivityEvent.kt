/*
 * Wraps an OS activity recognition result as an Event, with a time that overrides the base Event's
 * time.
 */
package com.talvario.mobilesdk.drivedetector.internal.event

import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.OsActivityRecognitionResult
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime

data class ActivityEvent(
    override val time: DdTime,
    val payload: OsActivityRecognitionResult,
) : Event()
