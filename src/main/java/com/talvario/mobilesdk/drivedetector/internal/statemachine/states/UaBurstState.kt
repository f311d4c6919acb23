/*
 * Runs one state of the drive-detection state machine: it keeps activity-recognition and GPS
 * sampling going under a wakelock and waits for the first signal that picks the next state. run()
 * owns the lifetime of the three requests, and getNextState() merges the event source and four
 * monitor flows into one stream. Each incoming event is checked against a fixed order of rules
 * that map it to Flying, Driving or GpsBurst. If no rule fires before the timeout ends, the state
 * falls back to Idle. Geofence breaks restart that timeout.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine.states

import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.UaRequester
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.GpsRequester
import com.talvario.mobilesdk.drivedetector.internal.datasources.uat.isEnterInVehicle
import com.talvario.mobilesdk.drivedetector.internal.event.AggregateCarConnectionEvent
import com.talvario.mobilesdk.drivedetector.internal.event.CoarseSpeedEvent
import com.talvario.mobilesdk.drivedetector.internal.event.DriveStartActivityBeliefEvent
import com.talvario.mobilesdk.drivedetector.internal.event.EventSource
import com.talvario.mobilesdk.drivedetector.internal.event.GeofenceBreakEvent
import com.talvario.mobilesdk.drivedetector.internal.event.ManualGeofenceBreakEvent
import com.talvario.mobilesdk.drivedetector.internal.event.SpeedEvent
import com.talvario.mobilesdk.drivedetector.internal.event.UatEvent
import com.talvario.mobilesdk.drivedetector.internal.event.after
import com.talvario.mobilesdk.drivedetector.internal.event.reason
import com.talvario.mobilesdk.drivedetector.internal.event.isConnected
import com.talvario.mobilesdk.drivedetector.internal.event.logWith
import com.talvario.mobilesdk.drivedetector.internal.monitors.aggregatecarconnection.AggregateCarConnectionMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation.CoarseSpeed
import com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation.CoarseSpeedMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.speed.Speed
import com.talvario.mobilesdk.drivedetector.internal.monitors.speed.SpeedMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.speed.isRecentHighSpeed
import com.talvario.mobilesdk.drivedetector.internal.monitors.startactivity.DriveStartActivityBelief
import com.talvario.mobilesdk.drivedetector.internal.monitors.startactivity.DriveStartActivityMonitor
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot
import com.talvario.mobilesdk.drivedetector.internal.statemachine.RunnableState
import com.talvario.mobilesdk.drivedetector.internal.statemachine.State
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChangeReason
import com.talvario.mobilesdk.drivedetector.internal.statemachine.stateChange
import com.talvario.mobilesdk.drivedetector.internal.util.getUaBurstStateConfig
import com.talvario.mobilesdk.drivedetector.internal.util.launchTimeout
import com.talvario.mobilesdk.drivedetector.internal.util.now
import com.talvario.mobilesdk.drivedetector.internal.wakelock.WakelockRequester
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge

/**
 * Starts sampling activity recognition and stays in this state until event occurs warranting a state
 * transition.
 */
internal class UaBurstState(
    override val stateChange: StateChange,
    override val configurationSnapshot: ConfigurationSnapshot,
    private val speedMonitor: SpeedMonitor,
    private val coarseSpeedMonitor: CoarseSpeedMonitor,
    private val aggregateCarConnectionMonitor: AggregateCarConnectionMonitor,
    private val driveStartActivityMonitor: DriveStartActivityMonitor,
    private val timeProvider: TimeProvider,
    private val eventSource: EventSource,
    private val uaRequester: UaRequester,
    private val gpsRequester: GpsRequester,
    private val wakelockRequester: WakelockRequester,
) : RunnableState {

    private val log = logger("DD.UaBurstState")
    /**
     * Read once when the state is constructed, so every interval and timeout used by this instance
     * comes from the same configuration snapshot.
     */
    private val config = configurationSnapshot.sdkConfiguration.getUaBurstStateConfig()


    /**
     * Timing settings for this state: how long to wait without a decision, and how often activity
     * recognition and GPS are requested while waiting.
     */
    data class Config(
        val timeout: Duration,
        val uaRequestInterval: Duration,
        val gpsRequestInterval: Duration,
    ) {
        companion object {
            /**
             * With these defaults the state gives up after 3 minutes with no decisive event,
             * requesting activity updates every 10 seconds and GPS every 15 seconds.
             */
            val DEFAULT = Config(
                timeout = 3.minutes,
                uaRequestInterval = 10.seconds,
                gpsRequestInterval = 15.seconds,
            )
        }
    }

    /**
     * Returns the next state change, while keeping sampling and the wakelock active only for the
     * time spent waiting for it.
     */
    override suspend fun run(): StateChange {
        val wl = wakelockRequester.newRequest()
        val ua = uaRequester.newRequest()
        val reqGps = gpsRequester.newRequest()
        // The finally block runs whether getNextState() returns, throws or is cancelled, so the
        // requests started here are always paired with a stop and release.
        try {
            wl.acquire()
            ua.start(config.uaRequestInterval)
            reqGps.start(config.gpsRequestInterval, false)
            return getNextState()
        } finally {
            // Stops happen in the reverse order of the starts, so the wakelock is released last,
            // after both requests are stopped.
            reqGps.stop()
            ua.stop()
            wl.release()
        }
    }

    /**
     * The state changes sent into this channelFlow are its values, and first() returns whichever
     * comes first, from the timeout or from an event rule; taking the first value then cancels the
     * flow, which ends the collection and the timeout job.
     */
    private suspend fun getNextState(): StateChange = channelFlow {
        // Fires the Idle transition with the Timeout reason, stamped with the current time, only
        // if the countdown ends before an event rule produces a state change.
        val timeoutJob = launchTimeout {
            log.d("Timeout")
            stateChange(timeProvider.now(), State.Idle, StateChangeReason.Timeout)
        }
        // Starts the countdown; with the default 3 minutes and a geofence break at 2:30, the
        // restart below moves the Idle deadline to about 5:30.
        timeoutJob.restart(config.timeout)
        // Events from all five sources are handled in one collector, and after(stateChange) is
        // applied before anything is logged or checked.
        merge(
            eventSource.events,
            speedMonitor.speed,
            aggregateCarConnectionMonitor.connection,
            coarseSpeedMonitor.coarseSpeed,
            driveStartActivityMonitor.driveStartActivityBelief
        )
            .after(stateChange)
            .logWith(log::d)
            .collect { event ->
                when {
                    // Checked first for every event of any type, using the speed monitor's current
                    // value rather than the event itself, so a recent high speed wins over every
                    // other rule.
                    isRecentHighSpeed(speedMonitor.speed.value, timeProvider) -> stateChange(
                        log,
                        event,
                        State.Flying,
                        StateChangeReason.SpeedHigh
                    )

                    // A geofence break extends the time spent in this state
                    event is GeofenceBreakEvent || event is ManualGeofenceBreakEvent -> timeoutJob.restart(
                        config.timeout
                    )

                    // Only activity-transition events that report entering a vehicle lead
                    // anywhere; any other UatEvent falls through and is ignored.
                    event is UatEvent && event.payload.isEnterInVehicle() -> stateChange(
                        log,
                        event,
                        State.GpsBurst,
                        StateChangeReason.UatEnterInVehicle
                    )

                    // Beliefs other than Driving and Ambiguous match no inner branch, so they
                    // produce no state change and the state keeps waiting.
                    event is DriveStartActivityBeliefEvent -> when {
                        event.belief == DriveStartActivityBelief.Driving -> stateChange(
                            log,
                            event,
                            State.Driving,
                            StateChangeReason.DriveStartActivityDriving
                        )

                        event.belief == DriveStartActivityBelief.Ambiguous -> stateChange(
                            log,
                            event,
                            State.GpsBurst,
                            StateChangeReason.DriveStartActivityAmbiguous
                        )
                    }

                    // Only the Vehicle and High speed values cause a transition; every other speed
                    // value is ignored here.
                    event is SpeedEvent -> when {
                        event.speed == Speed.Vehicle -> stateChange(
                            log,
                            event,
                            State.Driving,
                            StateChangeReason.SpeedVehicle
                        )

                        event.speed == Speed.High -> stateChange(
                            log,
                            event,
                            State.Flying,
                            StateChangeReason.SpeedHigh
                        )
                    }

                    // Ambiguous coarse speed goes to GpsBurst, where GPS can settle it, while the
                    // Vehicle and High values jump straight to Driving and Flying.
                    event is CoarseSpeedEvent -> when {
                        event.coarseSpeed == CoarseSpeed.Ambiguous -> stateChange(
                            log,
                            event,
                            State.GpsBurst,
                            StateChangeReason.CoarseSpeedAmbiguous
                        )

                        event.coarseSpeed == CoarseSpeed.Vehicle -> stateChange(
                            log,
                            event,
                            State.Driving,
                            StateChangeReason.CoarseSpeedVehicle
                        )

                        event.coarseSpeed == CoarseSpeed.High -> stateChange(
                            log,
                            event,
                            State.Flying,
                            StateChangeReason.CoarseSpeedHigh
                        )
                    }

                    // A connected car causes a change only when the event carries a reason, and
                    // that reason is passed through as the transition reason; a null reason leaves
                    // the state waiting.
                    event is AggregateCarConnectionEvent && event.isConnected -> event.reason?.let {
                        stateChange(
                            log,
                            event,
                            State.GpsBurst,
                            it
                        )
                    }
                }
            }
    }.first()
}
