/*
 * Contract for one state of the detector's state machine. A state holds the configuration snapshot
 * and the change that led into it, and run suspends until it returns the next change. The two
 * stateChange helpers forward to top-level stateChange functions and fill the overlap from the
 * snapshot's configuration. That overlap falls back to 500 ms when no value is set.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine

import com.talvario.mobilesdk.drivedetector.internal.event.Event
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime
import com.talvario.mobilesdk.drivedetector.internal.util.getStateChangeOverlap
import com.talvario.mobilesdk.drivedetector.logger.tminternal.Logger
import kotlin.time.Duration
import kotlinx.coroutines.channels.ProducerScope

interface RunnableState {
    val configurationSnapshot: ConfigurationSnapshot

    val stateChange: StateChange

    suspend fun run(): StateChange

    /**
     * Sends a change to [newState] from the flow that decides this state's successor; see the
     * top-level stateChange in StateChangeUtils.
     */
    suspend fun ProducerScope<StateChange>.stateChange(
        logger: Logger,
        event: Event,
        newState: State,
        reason: StateChangeReason,
        overlap: Duration = configurationSnapshot.sdkConfiguration.getStateChangeOverlap()
    ) = stateChange(this, logger, event, newState, reason, overlap)

    /**
     * Variant for when only a time is at hand, with no triggering event or logger.
     */
    suspend fun ProducerScope<StateChange>.stateChange(
        time: DdTime,
        newState: State,
        reason: StateChangeReason,
        overlap: Duration = configurationSnapshot.sdkConfiguration.getStateChangeOverlap()
    ) = stateChange(this, time, newState, reason, overlap)
}
