/*
 * Runs the driving phase of the drive-detection state machine and decides what it becomes next.
 * run holds a wakelock and keeps activity and GPS updates going for as long as getNextState is
 * waiting, then stops them whatever the outcome. getNextState merges raw events, car-connection
 * changes, speed, coarse speed, stationary belief and drive-end belief into one stream. Very high
 * speed moves to Flying, while a stationary or not-driving belief or an expired timeout moves to
 * Idle. Signs of ongoing driving restart the timeout, and the first state change the flow emits
 * ends the wait.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine.states

import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.UaRequester
import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.isHighConfidenceDriving
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.GpsRequester
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.OsLocation
import com.talvario.mobilesdk.drivedetector.internal.event.AggregateCarConnectionEvent
import com.talvario.mobilesdk.drivedetector.internal.event.ActivityEvent
import com.talvario.mobilesdk.drivedetector.internal.event.CoarseSpeedEvent
import com.talvario.mobilesdk.drivedetector.internal.event.DriveEndActivityBeliefEvent
import com.talvario.mobilesdk.drivedetector.internal.event.EventSource
import com.talvario.mobilesdk.drivedetector.internal.event.LocationEvent
import com.talvario.mobilesdk.drivedetector.internal.event.SpeedEvent
import com.talvario.mobilesdk.drivedetector.internal.event.StationaryBeliefEvent
import com.talvario.mobilesdk.drivedetector.internal.event.after
import com.talvario.mobilesdk.drivedetector.internal.event.isConnected
import com.talvario.mobilesdk.drivedetector.internal.event.logWith
import com.talvario.mobilesdk.drivedetector.internal.monitors.aggregatecarconnection.AggregateCarConnectionMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation.CoarseSpeed
import com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation.CoarseSpeedMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.endactivity.DriveEndActivityBelief
import com.talvario.mobilesdk.drivedetector.internal.monitors.endactivity.DriveEndActivityMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.speed.Speed
import com.talvario.mobilesdk.drivedetector.internal.monitors.speed.SpeedMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.stationary.StationaryBelief
import com.talvario.mobilesdk.drivedetector.internal.monitors.stationary.StationaryMonitor
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot
import com.talvario.mobilesdk.drivedetector.internal.statemachine.RunnableState
import com.talvario.mobilesdk.drivedetector.internal.statemachine.State
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChangeReason
import com.talvario.mobilesdk.drivedetector.internal.statemachine.stateChange
import com.talvario.mobilesdk.drivedetector.internal.util.Timeout
import com.talvario.mobilesdk.drivedetector.internal.util.drivingStateConfig
import com.talvario.mobilesdk.drivedetector.internal.util.isHighAccuracy
import com.talvario.mobilesdk.drivedetector.internal.util.launchTimeout
import com.talvario.mobilesdk.drivedetector.internal.util.locationThresholds
import com.talvario.mobilesdk.drivedetector.internal.util.now
import com.talvario.mobilesdk.drivedetector.internal.wakelock.WakelockRequester
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

/**
 * The speed and coarse-speed monitors are passed in shared, but the stationary and drive-end
 * monitors are built fresh from factories on each run. That ties their work to that run's flow
 * scope.
 */
internal class DrivingState(
    override val stateChange: StateChange,
    override val configurationSnapshot: ConfigurationSnapshot,
    private val aggregateCarConnectionMonitor: AggregateCarConnectionMonitor,
    private val speedMonitor: SpeedMonitor,
    val coarseSpeedMonitor: CoarseSpeedMonitor,
    val timeProvider: TimeProvider,
    private val eventSource: EventSource,
    private val stationaryMonitorFactory: StationaryMonitor.Factory,
    private val driveEndActivityMonitorFactory: DriveEndActivityMonitor.Factory,
    private val uaRequester: UaRequester,
    private val gpsRequester: GpsRequester,
    private val wakelockRequester: WakelockRequester,
    ) : RunnableState {

        val log = logger("DD.DrivingState")

    /**
     * This is read from the snapshot on every access rather than cached.
     */
    private val config
        get() = configurationSnapshot.sdkConfiguration.drivingStateConfig

    /**
     * This is evaluated at each restart, so the duration follows the current connection. With
     * DEFAULT it gives 5 minutes when connected and 3 minutes when not.
     */
    private val timeout
        get() = if(aggregateCarConnectionMonitor.connection.value.isConnected) config.timeoutWithActiveConnection else config.timeoutWithoutActiveConnection

    private suspend fun getNextState(): StateChange {

        return channelFlow {
            // The merged stream is shared so that both monitors and the collector below use one
            // upstream subscription. It starts at once and lives in this flow's scope, so it stops
            // when first() cancels the flow.
            val allEvents = merge(eventSource.events, aggregateCarConnectionMonitor.connection)
                .after(stateChange)
                .shareIn(this, SharingStarted.Eagerly)

            // The monitor is scoped to this flow, so it is torn down together with the other
            // collectors once a next state is chosen.
            val stationaryEvents = stationaryMonitorFactory.create(
                scope = this,
                events = allEvents,
                config = config.stationaryMonitorConfig,
            ).isStationary()

            val speedEvents = speedMonitor.speed
            // When the timer fires, the state ends as Idle with reason Timeout. Every branch below
            // that restarts the timer postpones this.
            val timeoutTimer = launchTimeout {
                log.d("Timeout")
                stateChange(timeProvider.now(), State.Idle, StateChangeReason.Timeout)
            }
            val driveEndActivityEvents = driveEndActivityMonitorFactory.create(
                this,
                input = allEvents,
                config = config.driveEndMonitorConfig
            ).belief

            // Arming the timer before collection starts means a drive that never produces
            // supporting evidence still ends after one timeout.
            timeoutTimer.restart(timeout)

            launch {
                merge(
                    allEvents,
                    stationaryEvents,
                    speedEvents,
                    coarseSpeedMonitor.coarseSpeed,
                    driveEndActivityEvents,
                ).logWith(log::d).collect {
                    // Branches are checked in order and only the first match runs. Events that
                    // match none are ignored, for example a SpeedEvent whose speed is not High or
                    // a low-confidence activity.
                    when {

                        it is SpeedEvent && it.speed == Speed.High -> {
                            stateChange(log, it, State.Flying, StateChangeReason.SpeedHigh)
                        }

                        // With the default 4.02 m/s threshold, a high-accuracy fix reporting 5 m/s
                        // restarts the timer. A fix at 3 m/s, or one with no speed, does not.
                        it is LocationEvent && isHighAccuracyVehicleOrHighSpeed(it.payload) -> {
                            timeoutTimer.restart(timeout)
                        }

                        it is CoarseSpeedEvent -> {
                            when (it.coarseSpeed) {

                                CoarseSpeed.High ->
                                    stateChange(log, it, State.Flying, StateChangeReason.CoarseSpeedHigh)

                                // Only High and Vehicle act here; any other coarse speed neither
                                // changes state nor extends the timeout.
                                CoarseSpeed.Vehicle -> timeoutTimer.restart(timeout)

                                else -> {}
                            }
                        }

                        it is ActivityEvent && it.payload.isHighConfidenceDriving() ->
                            timeoutTimer.restart(timeout)


                        it is DriveEndActivityBeliefEvent && it.belief == DriveEndActivityBelief.NotDriving -> {
                            stateChange(log, it, State.Idle, StateChangeReason.DriveEndActivityNotDriving)
                        }

                        it is StationaryBeliefEvent && it.belief == StationaryBelief.Stationary -> {
                            stateChange(log, it, State.Idle, StateChangeReason.Stationary)
                        }

                        // Any connection event, whether it connects or disconnects, restarts the
                        // timer. It also picks up the duration that matches the new connection.
                        it is AggregateCarConnectionEvent ->

                            timeoutTimer.restart(timeout)

                    }
                }
            }

            // This keeps the channel flow open until first() receives a value and cancels it.
            // Without it the block would return, and first() could fail on an empty flow.
            awaitCancellation()

        }.first()

    }

    /**
     * All three checks must pass. hasSpeed is tested before speed is read, so fixes without a
     * speed never count.
     */
    fun isHighAccuracyVehicleOrHighSpeed(location: OsLocation) =
        location.isHighAccuracy(configurationSnapshot.sdkConfiguration.locationThresholds)
                && location.hasSpeed()
                && location.speed >= config.vehicleSpeedMps


    override suspend fun run(): StateChange {
        // The requests are created before the try so that the finally block can always reference
        // them.
        val wakelockRequest = wakelockRequester.newRequest()
        val uaRequest = uaRequester.newRequest()
        val gpsRequest = gpsRequester.newRequest()

        // The sources are started in the order wakelock, activity, GPS and stopped in reverse. The
        // finally block also runs when the caller cancels this coroutine.
        return try {
            wakelockRequest.acquire()
            uaRequest.start(config.uaRequestInterval)
            gpsRequest.start(config.gpsRequestInterval, config.gpsRequestActive)
            getNextState()
        } finally {
            gpsRequest.stop()
            uaRequest.stop()
            wakelockRequest.release()
        }
    }

    /**
     * These are the tuning values for this state: the two timeout lengths, the polling intervals
     * for activity and GPS, the sub-monitor settings, and the speed in metres per second that
     * counts as vehicle movement.
     */
    data class Config(
        val timeoutWithActiveConnection: Duration,
        val timeoutWithoutActiveConnection: Duration,
        val uaRequestInterval: Duration,
        val gpsRequestInterval: Duration,
        val gpsRequestActive: Boolean,
        val stationaryMonitorConfig: StationaryMonitor.Config,
        val driveEndMonitorConfig: DriveEndActivityMonitor.Config,
        val vehicleSpeedMps: Float,
    ){

        companion object {
            /**
             * The timeout is longer while a car connection is active (5 minutes versus 3), since
             * the connection itself is taken as evidence that the drive is continuing.
             */
            val DEFAULT = Config(
                timeoutWithActiveConnection = 5.minutes,
                timeoutWithoutActiveConnection = 3.minutes,
                uaRequestInterval = 10.seconds,
                gpsRequestInterval = 10.seconds,
                gpsRequestActive = true,
                stationaryMonitorConfig = StationaryMonitor.Config.DEFAULT,
                driveEndMonitorConfig = DriveEndActivityMonitor.Config.DEFAULT,
                vehicleSpeedMps = 4.02f, //14.47 kph
            )
        }
    }
}
