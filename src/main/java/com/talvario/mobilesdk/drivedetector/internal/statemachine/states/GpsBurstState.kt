/*
 * Holds a burst of frequent GPS and activity updates under a wakelock, then decides the detector's
 * next state from the sensor evidence that arrives. run acquires the three resources, waits on
 * getNextState, and releases them in a finally block whatever happens. getNextState merges raw
 * events with the current values of five monitors and returns the first StateChange its
 * channelFlow yields, from either an event rule or the inactivity timeout. Evidence of a vehicle
 * leads to Driving, high speed to Flying, and walking or the timeout to Idle. Geofence breaks and
 * car-connection changes push the timeout back.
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
import com.talvario.mobilesdk.drivedetector.internal.event.OnFootBeliefEvent
import com.talvario.mobilesdk.drivedetector.internal.event.SpeedEvent
import com.talvario.mobilesdk.drivedetector.internal.event.UatEvent
import com.talvario.mobilesdk.drivedetector.internal.event.after
import com.talvario.mobilesdk.drivedetector.internal.event.isConnected
import com.talvario.mobilesdk.drivedetector.internal.event.logWith
import com.talvario.mobilesdk.drivedetector.internal.monitors.aggregatecarconnection.AggregateCarConnectionMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation.CoarseSpeed
import com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation.CoarseSpeedMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.onfoot.OnFootBelief
import com.talvario.mobilesdk.drivedetector.internal.monitors.onfoot.OnFootMonitor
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
import com.talvario.mobilesdk.drivedetector.internal.statemachine.isActivityBased
import com.talvario.mobilesdk.drivedetector.internal.statemachine.stateChange
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime
import com.talvario.mobilesdk.drivedetector.internal.util.getGpsBurstStateConfig
import com.talvario.mobilesdk.drivedetector.internal.util.launchTimeout
import com.talvario.mobilesdk.drivedetector.internal.util.now
import com.talvario.mobilesdk.drivedetector.internal.wakelock.WakelockRequester
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge

/**
 * Entered with the StateChange that led here; its reason and time feed the activity lockout in
 * suppressActivityReason.
 */
internal class GpsBurstState(
    override val stateChange: StateChange,
    override val configurationSnapshot: ConfigurationSnapshot,
    private val speedMonitor: SpeedMonitor,
    private val coarseSpeedMonitor: CoarseSpeedMonitor,
    private val aggregateCarConnectionMonitor: AggregateCarConnectionMonitor,
    private val driveStartActivityMonitor: DriveStartActivityMonitor,
    private val onFootMonitor: OnFootMonitor,
    private val timeProvider: TimeProvider,
    private val eventSource: EventSource,
    private val uaRequester: UaRequester,
    private val gpsRequester: GpsRequester,
    private val wakelockRequester: WakelockRequester
) : RunnableState {
    private val log = logger("DD.GpsBurstState")
    /**
     * Read once per state instance, so configuration changes made while the burst runs are not
     * picked up.
     */
    private val config = configurationSnapshot.sdkConfiguration.getGpsBurstStateConfig()

    /**
     * Two timeout lengths are kept because timeout() picks one by car-connection status each time
     * the timer is restarted.
     */
    data class Config(
        val timeoutWithActiveConnection: Duration,
        val timeoutWithoutActiveConnection: Duration,
        val uaRequestInterval: Duration,
        val gpsRequestInterval: Duration,
        val activityLockout: Duration,
    ) {
        companion object {
            /**
             * With these defaults the burst gives up after 1 minute without an active car
             * connection, or after 3 minutes with one.
             */
            val DEFAULT = Config(
                timeoutWithActiveConnection = 3.toDuration(DurationUnit.MINUTES),
                timeoutWithoutActiveConnection = 1.toDuration(DurationUnit.MINUTES),
                uaRequestInterval = 0.toDuration(DurationUnit.SECONDS),
                gpsRequestInterval = 1.toDuration(DurationUnit.SECONDS),
                activityLockout = 30.toDuration(DurationUnit.SECONDS)
            )
        }
    }

    /**
     * first() takes the earliest StateChange from the channelFlow and cancels the flow, which also
     * stops the collection and the pending timeout.
     */
    private suspend fun getNextState(): StateChange = channelFlow<StateChange> {
        // Launched before collection starts, so the burst ends even if no event ever arrives.
        val timeoutHandle = launchTimeout {
            log.d("Timeout")
            stateChange(timeProvider.now(), State.Idle, StateChangeReason.Timeout)
        }
        // The initial length is chosen from the car-connection value at entry.
        timeoutHandle.restart(timeout())

        // Raw events and monitor state flows share one collector, so every rule below sees each
        // input in arrival order.
        merge(
            eventSource.events,
            speedMonitor.speed,
            coarseSpeedMonitor.coarseSpeed,
            aggregateCarConnectionMonitor.connection,
            driveStartActivityMonitor.driveStartActivityBelief,
            onFootMonitor.isOnFoot
        )
            .after(stateChange)
            .logWith(log::d)
            .collect { event ->
                // A recent high fine speed takes precedence over any event.
                if (isRecentHighSpeed(speedMonitor.speed.value, timeProvider)) {
                    // This check runs before the when, so even an on-foot or geofence event gives
                    // Flying while the fine speed is high.
                    stateChange(log, event, State.Flying, StateChangeReason.SpeedHigh)
                    return@collect
                }

                when (event) {
                    is GeofenceBreakEvent, is ManualGeofenceBreakEvent -> {
                        // A geofence break counts as fresh movement, so the full timeout starts
                        // again from now.
                        timeoutHandle.restart(timeout())
                    }
                    is UatEvent -> {
                        if (event.payload.isEnterInVehicle()) {
                            // The event's own time is passed on, so the lockout is measured from
                            // when the activity happened, not from when it was collected.
                            val suppressedReason = suppressActivityReason(event.time)
                            if (suppressedReason == null) {
                                stateChange(log, event, State.Driving, StateChangeReason.UatEnterInVehicle)
                            } else {
                                log.i("Suppressed activity", mapOf("event" to event.toString(), "reason" to suppressedReason))
                            }
                        }
                    }
                    is DriveStartActivityBeliefEvent -> {
                        // Uses the same suppression rules as the UAT path, so both activity
                        // sources are gated alike.
                        if (event.belief == DriveStartActivityBelief.Driving) {
                            val suppressedReason = suppressActivityReason(event.time)
                            if (suppressedReason == null) {
                                stateChange(log, event, State.Driving, StateChangeReason.DriveStartActivityDriving)
                            } else {
                                log.i("Suppressed activity", mapOf("event" to event.toString(), "reason" to suppressedReason))
                            }
                        }
                    }
                    is OnFootBeliefEvent -> {
                        // Only OnFoot ends the burst here; any other belief value is ignored.
                        if (event.belief == OnFootBelief.OnFoot) {
                            stateChange(log, event, State.Idle, StateChangeReason.OnFoot)
                        }
                    }
                    is SpeedEvent -> {
                        // Fine vehicle speed skips the activity suppression checks and goes
                        // straight to Driving.
                        if (event.speed == Speed.Vehicle) {
                            stateChange(log, event, State.Driving, StateChangeReason.SpeedVehicle)
                        }
                    }
                    is CoarseSpeedEvent -> {
                        if (event.coarseSpeed == CoarseSpeed.Vehicle) {
                            stateChange(log, event, State.Driving, StateChangeReason.CoarseSpeedVehicle)
                        } else if (event.coarseSpeed == CoarseSpeed.High) {
                            stateChange(log, event, State.Flying, StateChangeReason.CoarseSpeedHigh)
                        }
                    }
                    is AggregateCarConnectionEvent -> {
                        // A connection change can switch the timeout length. For example, if a car
                        // connects 50 seconds in, restarting gives a new 3-minute window instead
                        // of the 10 seconds left on the 1-minute one.
                        timeoutHandle.restart(timeout())
                    }
                    else -> {}
                }
            }
    }.first()

    /**
     * Returns a short reason to block an activity-based move to Driving, or null to allow it. A
     * current Low fine speed is checked first. Then, if the entering change was activity-based,
     * activities within activityLockout of it are blocked. Example: entered by activity at 0 s,
     * activity event at 20 s, lockout 30 s, so 20 < 30 gives "activityLockout", while an event at
     * 35 s gives null.
     */
    private fun suppressActivityReason(time: DdTime): String? {
        return if (speedMonitor.speed.value.speed == Speed.Low) {
            "speedLow"
        } else if (stateChange.reason.isActivityBased && (time - stateChange.time) < config.activityLockout) {
            "activityLockout"
        } else {
            // Null means no objection, and the caller then moves to Driving.
            null
        }
    }

    // The timeout depends on whether a car connection is currently active.
    private fun timeout(): Duration = if (aggregateCarConnectionMonitor.connection.value.isConnected)
        /**
         * Connected status is read when the timer is restarted, not kept up to date while it runs.
         */
        config.timeoutWithActiveConnection
    else
        config.timeoutWithoutActiveConnection

    /**
     * Runs the burst and returns the next state, holding the sensors and wakelock only while it
     * waits.
     */
    override suspend fun run(): StateChange {
        val wakelockRequest = wakelockRequester.newRequest()
        val uaRequest = uaRequester.newRequest()
        val gpsRequest = gpsRequester.newRequest()
        try {
            // Acquired before the sensor requests start so the device stays awake while they
            // report.
            wakelockRequest.acquire()
            uaRequest.start(config.uaRequestInterval)
            gpsRequest.start(config.gpsRequestInterval, true)
            // Suspends until a rule or the timeout produces a change. Cancellation or an exception
            // still reaches the finally block.
            return getNextState()
        } finally {
            // Released in reverse order of acquisition, so the wakelock is held until both sensor
            // requests have stopped.
            gpsRequest.stop()
            uaRequest.stop()
            wakelockRequest.release()
        }
    }
}
