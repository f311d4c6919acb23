/*
 * Turns a stream of mixed events into a speed class held in a StateFlow. Location events that pass
 * the accuracy check and carry a speed are grouped by tail using numEvents and maxAge. Each group
 * is then classified by evaluate, and only groups that yield a result update the state.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.speed

import com.talvario.mobilesdk.drivedetector.internal.event.LocationEvent
import com.talvario.mobilesdk.drivedetector.internal.event.SpeedEvent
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
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn

/**
 * SpeedMonitor implementation.
 * Filters LocationEvent events for acceptable accuracy, classifies the speeds over
 * a recent period and outputs a SpeedEvent with the result.
 */
internal class SpeedMonitorImpl(
    scope: CoroutineScope,
    events: Flow<Any?>,
    val locationThresholds: LocationThresholds,
    private val config: SpeedMonitor.Config,
) : SpeedMonitor {

    /**
     * Shared eagerly, so collection starts at construction; until a full group arrives, readers
     * see Speed.None at DdTime.ZERO.
     */
    override val speed: StateFlow<SpeedEvent> =
        events
            .filterIsInstance<LocationEvent>()
            .filter { it.payload.isHighAccuracy(locationThresholds) && it.payload.hasSpeed() }
            .tail(config.numEvents, config.maxAge)
            .mapNotNull { it.evaluate() }
            .stateIn(scope, SharingStarted.Eagerly, SpeedEvent(DdTime.ZERO, Speed.None))

    /**
     * The higher threshold is checked first, so a speed above both counts as High; with vehicle 8
     * and airplane 60, for example, 30 gives Vehicle.
     */
    private fun Float.classify(): Speed = when {
        this >= config.airplaneSpeedMps -> Speed.High
        this >= config.vehicleSpeedMps -> Speed.Vehicle
        else -> Speed.Low
    }

    internal fun List<LocationEvent>.evaluate(): SpeedEvent? {
        // Short groups give null, which mapNotNull drops, so the state keeps its previous value.
        if (size < config.numEvents) return null
        val speeds = map { it.payload.speed.classify() }

        // The result is only a definite class when every sample agrees
        val overallSpeed = when {
            speeds.isEmpty() -> Speed.High
            speeds.all { it == Speed.High } -> Speed.High
            speeds.all { it == Speed.Vehicle } -> Speed.Vehicle
            speeds.all { it == Speed.Low } -> Speed.Low
            else -> Speed.None
        }
        // Stamped with the time of the list's last event.
        return SpeedEvent(last().time, overallSpeed)
    }
}
