/*
 * Records one state-machine transition: its time, target state, reason and overlap duration.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine

import com.talvario.mobilesdk.drivedetector.internal.util.DdTime
import kotlin.time.Duration

data class StateChange(
    val time: DdTime,
    val state: State,
    val reason: StateChangeReason,
    val overlap: Duration
)
