/*
 * While suspended mode is on, keeps activity and location requests running at low rates, then
 * returns a change to Idle once suspension ends. run starts both requests with intervals read from
 * the SDK configuration and waits in getNextState for the suspendedMode flow to emit false. Its
 * finally block stops both requests whether the wait ends normally, fails or is cancelled.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine.states

import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.UaRequester
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.GpsRequester
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot
import com.talvario.mobilesdk.drivedetector.internal.statemachine.RunnableState
import com.talvario.mobilesdk.drivedetector.internal.statemachine.State
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChangeReason
import com.talvario.mobilesdk.drivedetector.internal.util.getSuspendedStateConfig
import com.talvario.mobilesdk.drivedetector.internal.util.now
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.drivedetector.tminternal.SuspendedMode
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.flow.first

internal class SuspendedState(
    override val stateChange: StateChange,
    override val configurationSnapshot: ConfigurationSnapshot,
    private val suspendedMode: SuspendedMode,
    private val uaRequester: UaRequester,
    private val gpsRequester: GpsRequester,
    private val timeProvider: TimeProvider,
) : RunnableState {
    private val log = logger("DD.SuspendedState")
    /**
     * Read once at construction, so later configuration changes do not reach this instance.
     */
    private val config: Config = configurationSnapshot.sdkConfiguration.getSuspendedStateConfig()

    /**
     * Configuration for a state
     *
     * @property uaRequestInterval interval between activity requests
     * @property gpsRequestInterval interval between location requests
     */
    data class Config(
        val uaRequestInterval: Duration,
        val gpsRequestInterval: Duration
    ) {
        companion object {
            /**
             * With these values the location request fires 60 times for every activity request (15
             * minutes / 15 seconds).
             */
            val DEFAULT = Config(
                uaRequestInterval = 15.minutes,
                gpsRequestInterval = 15.seconds
            )
        }
    }

    override suspend fun run(): StateChange {
        val uaRequest = uaRequester.newRequest()
        val gpsRequest = gpsRequester.newRequest()

        // Both requests are created before the try, so the finally block can stop them even if a
        // start call throws.
        return try {
            uaRequest.start(config.uaRequestInterval)
            gpsRequest.start(config.gpsRequestInterval, highAccuracy = false)
            getNextState()
        } finally {
            // Stops the requests in the reverse order of starting them.
            gpsRequest.stop()
            uaRequest.stop()
        }
    }

    /**
     * Resumes on the first false emission. If the flow completes without ever emitting false,
     * first throws NoSuchElementException and run propagates it after stopping the requests.
     */
    private suspend fun getNextState(): StateChange {
        // Wait until suspended mode is switched off
        suspendedMode.isSuspended()
            .first { !it }
        log.d("Suspended Mode Off")
        // The time is taken when suspension ends, and the zero overlap means no time is shared
        // with the previous state.
        return StateChange(
            time = timeProvider.now(),
            state = State.Idle,
            reason = StateChangeReason.SuspendedModeOff,
            overlap = Duration.ZERO
        )
    }
}
