/*
 * Turns the event stream into a stationary belief. High-accuracy location fixes that carry a speed
 * are gathered by tail into a window up to monitorWindow old. Each window is evaluated into a
 * StationaryBeliefEvent, and the latest result is held in an eagerly started StateFlow.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.stationary

import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.latLng
import com.talvario.mobilesdk.drivedetector.internal.event.Event
import com.talvario.mobilesdk.drivedetector.internal.event.LocationEvent
import com.talvario.mobilesdk.drivedetector.internal.event.StationaryBeliefEvent
import com.talvario.mobilesdk.drivedetector.internal.event.tail
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime
import com.talvario.mobilesdk.drivedetector.internal.util.LocationThresholds
import com.talvario.mobilesdk.drivedetector.internal.util.isHighAccuracy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class StationaryMonitorImpl(
    scope: CoroutineScope,
    events: Flow<Event>,
    private val locationThresholds: LocationThresholds,
    private val config: StationaryMonitor.Config,
) : StationaryMonitor {
    /**
     * Eager sharing starts collecting as soon as the object is built, and the value stays None at
     * DdTime.ZERO until the first window arrives.
     */
    private val _isStationary: StateFlow<StationaryBeliefEvent> =
        events
            .filterIsInstance<LocationEvent>()
            .filter { it.payload.isHighAccuracy(locationThresholds) && it.payload.hasSpeed() }
            .tail(maxAge = config.monitorWindow)
            .map { evaluate(it) }
            .stateIn(scope, SharingStarted.Eagerly, StationaryBeliefEvent(DdTime.ZERO, StationaryBelief.None))
    override fun isStationary(): StateFlow<StationaryBeliefEvent> = _isStationary

    private fun evaluate(events: List<LocationEvent>): StationaryBeliefEvent {
        val firstEvent = events.firstOrNull()
        val lastEvent = events.lastOrNull()
        // An empty window gives None at zero time.
        if (firstEvent == null || lastEvent == null) {
            return StationaryBeliefEvent(DdTime.ZERO, StationaryBelief.None)
        }
        val duration = lastEvent.time - firstEvent.time
        // Wait until we have the min duration to evaluate
        if (duration < config.minDuration) {
            return StationaryBeliefEvent(lastEvent.time, StationaryBelief.None)
        }
        // Keeps only fixes less than minDuration older than the last one, so a fix exactly 3
        // minutes older is left out. Distances are measured from the last fix, so the last fix
        // always passes the distance check but is still tested for speed.
        val eventsMinutePeriod = events.filter { lastEvent.time - it.time < config.minDuration }
        val belief =
            if (
                eventsMinutePeriod.any {
                    // Any single event that does not meet our constraints forces us to report not
                    // stationary
                    it.payload.speed >= config.maxSpeed ||
                        it.payload.latLng.distanceTo(lastEvent.payload.latLng) >= config.maxDistance
                }
            ) {
                // With the default 5.36 m/s limit, a single fix at 6 m/s gives this result.
                StationaryBelief.NotStationary
            } else {
                StationaryBelief.Stationary
            }
        return StationaryBeliefEvent(lastEvent.time, belief)
    }
}
