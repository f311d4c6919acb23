/*
 * Keeps the drive detector idle while watching for signs of travel, and returns the first state
 * change those signs justify. run starts an activity request and a GPS request at the configured
 * intervals, waits in getNextState, and stops both requests in finally, whether a change was
 * found, an error was thrown or the coroutine was cancelled. getNextState merges four event flows
 * and checks each event in a fixed order: recent high speed first, then rules for each event type,
 * then geofence breaks. The first matching rule decides the result, and collection ends there.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine.states

import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.UaRequester
import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.isMediumConfidenceDriving
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.GpsRequester
import com.talvario.mobilesdk.drivedetector.internal.datasources.uat.isEnterInVehicle
import com.talvario.mobilesdk.drivedetector.internal.event.ActivityEvent
import com.talvario.mobilesdk.drivedetector.internal.event.AggregateCarConnectionEvent
import com.talvario.mobilesdk.drivedetector.internal.event.CoarseSpeedEvent
import com.talvario.mobilesdk.drivedetector.internal.event.EventSource
import com.talvario.mobilesdk.drivedetector.internal.event.GeofenceBreakEvent
import com.talvario.mobilesdk.drivedetector.internal.event.ManualGeofenceBreakEvent
import com.talvario.mobilesdk.drivedetector.internal.event.SpeedEvent
import com.talvario.mobilesdk.drivedetector.internal.event.UatEvent
import com.talvario.mobilesdk.drivedetector.internal.event.after
import com.talvario.mobilesdk.drivedetector.internal.event.isConnected
import com.talvario.mobilesdk.drivedetector.internal.event.logWith
import com.talvario.mobilesdk.drivedetector.internal.event.reason
import com.talvario.mobilesdk.drivedetector.internal.monitors.aggregatecarconnection.AggregateCarConnectionMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation.CoarseSpeed
import com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation.CoarseSpeedMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.speed.Speed
import com.talvario.mobilesdk.drivedetector.internal.monitors.speed.SpeedMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.speed.isRecentHighSpeed
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot
import com.talvario.mobilesdk.drivedetector.internal.statemachine.RunnableState
import com.talvario.mobilesdk.drivedetector.internal.statemachine.State
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChangeReason
import com.talvario.mobilesdk.drivedetector.internal.statemachine.stateChange
import com.talvario.mobilesdk.drivedetector.internal.util.idleStateConfig
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge

internal class IdleState(
    override val stateChange: StateChange,
    override val configurationSnapshot: ConfigurationSnapshot,
    private val speedMonitor: SpeedMonitor,
    private val coarseSpeedMonitor: CoarseSpeedMonitor,
    private val aggregateCarConnectionMonitor: AggregateCarConnectionMonitor,
    private val eventSource: EventSource,
    private val uaRequester: UaRequester,
    private val gpsRequester: GpsRequester,
    private val timeProvider: TimeProvider,
) : RunnableState {
    private val log = logger("DD.IdleState")
    /**
     * Read once at construction, so a later configuration change only takes effect in a new
     * IdleState.
     */
    private val config = configurationSnapshot.sdkConfiguration.idleStateConfig

    override suspend fun run(): StateChange {
        // Both requests are created before the try so that finally can stop them even if start
        // throws. They are stopped in the reverse order of starting.
        val uaRequest = uaRequester.newRequest()
        val gpsRequest = gpsRequester.newRequest()
        return try {
            uaRequest.start(config.uaRequestInterval)
            gpsRequest.start(config.gpsRequestInterval, false)
            getNextState()
        } finally {
            gpsRequest.stop()
            uaRequest.stop()
        }
    }

    /**
     * channelFlow plus first() turns the event stream into a single result. Each stateChange call
     * sends into this producer scope, and first() returns that value and cancels the flow. If the
     * merged flows complete without any rule matching, first() throws.
     */
    private suspend fun getNextState(): StateChange = channelFlow {
        merge(
            eventSource.events,
            speedMonitor.speed,
            aggregateCarConnectionMonitor.connection,
            coarseSpeedMonitor.coarseSpeed,
        ).after(stateChange).logWith(log::d).collect { event ->
            if (isRecentHighSpeed(speedMonitor.speed.value, timeProvider)) {
                stateChange(this, log, event, State.Flying, StateChangeReason.SpeedHigh)
                return@collect
            }
            // An event whose type matches a branch but fails its condition changes nothing. For
            // example, an activity that is not medium-confidence driving falls through to the
            // geofence check below and then waits for the next event.
            when (event) {
                is ActivityEvent -> {
                    if (event.payload.isMediumConfidenceDriving()) {
                        stateChange(this, log, event, State.GpsBurst, StateChangeReason.ActivityMediumConfidenceDriving)
                        return@collect
                    }
                }

                is UatEvent -> {
                    if (event.payload.isEnterInVehicle()) {
                        stateChange(this, log, event, State.GpsBurst, StateChangeReason.UatEnterInVehicle)
                        return@collect
                    }
                }

                is SpeedEvent -> {
                    // Only Speed.Vehicle triggers a change here; every other speed value leaves
                    // the state as it is.
                    if (event.speed == Speed.Vehicle) {
                        stateChange(this, log, event, State.Driving, StateChangeReason.SpeedVehicle)
                        return@collect
                    }
                }

                is CoarseSpeedEvent -> {
                    // Ambiguous coarse speed asks for a GPS burst to settle the question, Vehicle
                    // goes straight to Driving and High to Flying. Any other coarse speed value
                    // causes no change.
                    if (event.coarseSpeed == CoarseSpeed.Ambiguous) {
                        stateChange(this, log, event, State.GpsBurst, StateChangeReason.CoarseSpeedAmbiguous)
                        return@collect
                    } else if (event.coarseSpeed == CoarseSpeed.Vehicle) {
                        stateChange(this, log, event, State.Driving, StateChangeReason.CoarseSpeedVehicle)
                        return@collect
                    } else if (event.coarseSpeed == CoarseSpeed.High) {
                        stateChange(this, log, event, State.Flying, StateChangeReason.CoarseSpeedHigh)
                        return@collect
                    }
                }

                is AggregateCarConnectionEvent -> {
                    if (event.isConnected) {
                        // The change uses the reason carried by the event itself. A connected
                        // event whose reason is null is ignored.
                        event.reason?.let { reason ->
                            stateChange(this, log, event, State.GpsBurst, reason)
                            return@collect
                        }
                    }
                }
                else -> {}
            }

            // Geofence break events do not match any branch above, so they reach this separate
            // check and always lead to a GPS burst.
            when (event) {
                is GeofenceBreakEvent, is ManualGeofenceBreakEvent -> {
                    stateChange(this, log, event, State.GpsBurst, StateChangeReason.GeofenceBreak)
                    return@collect
                }
                else -> {}
            }
        }
    }.first()

    /**
     * Sets how often the activity request and the GPS request are issued while idle. Each interval
     * is passed to its request's start call in run.
     */
    data class Config(val uaRequestInterval: Duration, val gpsRequestInterval: Duration) {
        companion object {
            /**
             * Activity every 15 minutes and GPS every 15 seconds, so GPS is sampled sixty times as
             * often as activity.
             */
            val DEFAULT = Config(15.toDuration(DurationUnit.MINUTES), 15.toDuration(DurationUnit.SECONDS))
        }
    }
}
