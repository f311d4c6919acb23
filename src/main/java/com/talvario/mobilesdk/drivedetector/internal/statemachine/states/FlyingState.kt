/*
 * Runs the flying phase of the drive-detection state machine. While it runs, a GPS request stays
 * active at the configured interval, and merged speed and coarse-speed events are watched until
 * one of them, or a period of silence, leads to Idle. run starts the request, hands off to
 * getNextState, and stops the request whatever way the wait ends. getNextState builds a
 * channelFlow in which both a timeout coroutine and the event collector can send a state change.
 * It returns that change through single(), which expects exactly one element.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine.states

import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.GpsRequester
import com.talvario.mobilesdk.drivedetector.internal.event.CoarseSpeedEvent
import com.talvario.mobilesdk.drivedetector.internal.event.SpeedEvent
import com.talvario.mobilesdk.drivedetector.internal.event.after
import com.talvario.mobilesdk.drivedetector.internal.event.logWith
import com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation.CoarseSpeed
import com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation.CoarseSpeedMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.speed.Speed
import com.talvario.mobilesdk.drivedetector.internal.monitors.speed.SpeedMonitor
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot
import com.talvario.mobilesdk.drivedetector.internal.statemachine.RunnableState
import com.talvario.mobilesdk.drivedetector.internal.statemachine.State
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChangeReason
import com.talvario.mobilesdk.drivedetector.internal.statemachine.stateChange
import com.talvario.mobilesdk.drivedetector.internal.util.getFlyingStateConfig
import com.talvario.mobilesdk.drivedetector.internal.util.launchTimeout
import com.talvario.mobilesdk.drivedetector.internal.util.now
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.single

internal class FlyingState(
    override val stateChange: StateChange,
    override val configurationSnapshot: ConfigurationSnapshot,
    private val speedMonitor: SpeedMonitor,
    private val coarseSpeedMonitor: CoarseSpeedMonitor,
    private val gpsRequester: GpsRequester,
    private val timeProvider: TimeProvider
) : RunnableState {

    private val log = logger("DD.FlyingState")
    private val config = configurationSnapshot.sdkConfiguration.getFlyingStateConfig()

    /**
     * Tuning read from the SDK configuration through getFlyingStateConfig.
     */
    internal data class Config(
        // interval between GPS requests while in FlyingState
        val gpsRequestInterval: Duration,
        // time without high speed or high coarse speed after which the state is changed to Idle
        val timeout: Duration
    ) {
        companion object {
            /**
             * Both values default to ten minutes, so GPS is requested every ten minutes and ten
             * minutes without a high reading ends the state.
             */
            val DEFAULT =
                Config(
                    gpsRequestInterval = 10.toDuration(DurationUnit.MINUTES),
                    timeout = 10.toDuration(DurationUnit.MINUTES)
                )
        }
    }

    /**
     * The GPS request is scoped to this call, so it exists only while the state is deciding its
     * successor.
     */
    override suspend fun run(): StateChange {
        val request = gpsRequester.newRequest()
        try {
            request.start(config.gpsRequestInterval, false)
            return getNextState()
        } finally {
            // Stopping in finally ends the request even if getNextState throws or the coroutine is
            // cancelled.
            request.stop()
        }
    }

    @Suppress("LongMethod")
    private suspend fun getNextState(): StateChange {
        return channelFlow<StateChange> {
            // When it fires, the timeout sends Idle with reason Timeout, stamped with the time
            // provider's current time rather than an event.
            val timeout =
                launchTimeout {
                    log.d("Timeout")
                    this@FlyingState.stateChange(
                        this@channelFlow,
                        timeProvider.now(),
                        State.Idle,
                        StateChangeReason.Timeout
                    )
                }
            // The timer is armed before collection starts, so monitors that never emit still lead
            // to Idle after config.timeout.
            timeout.restart(config.timeout)
            // Listen to speed changes
            merge(
                speedMonitor.speed,
                coarseSpeedMonitor.coarseSpeed
            ).after(stateChange)
                .logWith(log::d).collect { event ->
                    when (event) {
                        is SpeedEvent -> when (event.speed) {
                            // Each High reading pushes the deadline back. With the ten-minute
                            // default, high readings every five minutes keep the state in Flying
                            // indefinitely.
                            Speed.High -> {
                                timeout.restart(config.timeout)
                            }
                            // A single Low speed reading leaves at once for Idle with reason
                            // SpeedLow, without waiting for the timeout.
                            Speed.Low -> {
                                this@FlyingState.stateChange(
                                    this@channelFlow, log, event, State.Idle, StateChangeReason.SpeedLow
                                )
                            }
                            else -> Unit
                        }
                        is CoarseSpeedEvent -> when (event.coarseSpeed) {
                            // A high coarse speed also resets the timer, so either source alone
                            // can keep the state alive.
                            CoarseSpeed.High -> {
                                timeout.restart(config.timeout)
                            }
                            // A low coarse speed ends the state with reason CoarseSpeedLow.
                            CoarseSpeed.Low -> {
                                this@FlyingState.stateChange(
                                    this@channelFlow, log, event, State.Idle, StateChangeReason.CoarseSpeedLow
                                )
                            }
                            // Unlike unrecognised speed values, which are ignored, an ambiguous
                            // coarse speed also ends the state, with its own reason.
                            CoarseSpeed.Ambiguous -> {
                                this@FlyingState.stateChange(
                                    this@channelFlow, log, event, State.Idle, StateChangeReason.CoarseSpeedAmbiguous
                                )
                            }
                            else -> Unit
                        }
                        else -> Unit
                    }
                }
        }.single()
    }
}
