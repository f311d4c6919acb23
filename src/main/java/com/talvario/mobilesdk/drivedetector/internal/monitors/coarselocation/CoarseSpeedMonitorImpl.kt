/*
 * Turns a stream of mixed events into a coarse speed bucket exposed as a state flow. Location
 * events with good enough accuracy are gathered by tail into a window, where a point that makes a
 * sharp turn is replaced by the next point, and the result is passed through sampled. Each window
 * of two or more points yields speeds from its newest point back to every older one, and those
 * speeds are bucketed by counting how many pass configured thresholds. The flow starts eagerly
 * with a None bucket at time zero and keeps its last bucket when a window yields nothing.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation

import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.OsLocation
import com.talvario.mobilesdk.drivedetector.internal.event.CoarseSpeedEvent
import com.talvario.mobilesdk.drivedetector.internal.event.LocationEvent
import com.talvario.mobilesdk.drivedetector.internal.event.sampled
import com.talvario.mobilesdk.drivedetector.internal.event.tail
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlin.math.abs
import kotlin.math.min
import kotlin.time.DurationUnit

internal class CoarseSpeedMonitorImpl(scope: CoroutineScope, events: Flow<*>, private val config: CoarseSpeedMonitor.Config) : CoarseSpeedMonitor {

    companion object {
        private const val LOCATION_ACCURACY_SCALE = 0.25f
        private const val MAX_BEARING_DEGREES = 360
    }

    private val _coarseSpeed = events
        .filterIsInstance<LocationEvent>()
        .filter { isAccurateEnoughForCoarseSpeeds(it.payload) }
        .tail(config.numEvents, config.maxAge, ::accumulateIfNoiseFree)
        .mapNotNull(::evaluate)
        .stateIn(scope, SharingStarted.Eagerly, CoarseSpeedEvent(DdTime.ZERO, CoarseSpeed.None))

    override val coarseSpeed: StateFlow<CoarseSpeedEvent> = _coarseSpeed

    internal fun accumulateIfNoiseFree(events: List<LocationEvent>, event: LocationEvent): List<LocationEvent> {
        // a noisy last event is replaced by the new one instead of being kept
        val nextEvents = if (events.isEmpty() || !isNoisy(events, event)) {
            events + event
        } else {
            (events - events.last()) + event
        }

        return nextEvents.sampled(config.minTimeBetweenSamples)
    }

    /**
     * A point counts as noisy only when two earlier points exist and the turn at the last point,
     * from its incoming bearing to its outgoing bearing, exceeds the threshold.
     */
    private fun isNoisy(events: List<LocationEvent>, event: LocationEvent) = events.size >= 2 && getBearingDiff(
        events[events.size - 2],
        events.last(), event
    ) > config.bearingFilteringThresholdDegrees

    private fun classify(speeds: List<Double>): CoarseSpeed {
        if (speeds.size < config.samplesToCalculateSpeed) {
            return CoarseSpeed.None
        }
        // The checks run from fastest to slowest, so a window that passes the airplane count is
        // High even if it also passes the vehicle count.
        if (speeds.count { it > config.airplaneSpeedMps } > config.speedSampleConfidenceThreshold) {
            return CoarseSpeed.High
        }
        if (speeds.count { it > config.vehicleSpeedMps } > config.speedSampleConfidenceThreshold) {
            return CoarseSpeed.Vehicle
        }
        val average = speeds.average()
        // The median here is the upper middle element, which is index 2 of four sorted speeds.
        if (average > config.ambiguousSpeedMps && speeds.sorted()[speeds.size/2] > config.ambiguousSpeedMps) {
            if (speeds.maxOf { it } < config.airplaneSpeedMps) {
                return CoarseSpeed.Ambiguous
            }
        }
        if (speeds.count { it < config.bikingOrSlowCarSpeedMps } > config.speedSampleConfidenceThreshold) {
            return CoarseSpeed.Low
        }
        return CoarseSpeed.None
    }

    internal fun evaluate(events: List<LocationEvent>): CoarseSpeedEvent? {
        if (events.isEmpty() || events.size == 1) {
            // at least 2 events are needed to compute a speed
            return null
        }
        val lastEvent = events.last()
        // Each speed is measured from an older point to the newest one rather than between
        // neighbours, so a bad older point affects only its own sample.
        val speeds = events.mapNotNull {
            if (it == lastEvent) {
                null
            } else {
                speedTo(lastEvent, it)
            }
        }
        if (speeds.isEmpty()) {
            // nothing to do
            return null
        }
        val speedBucket = classify(speeds)
        return CoarseSpeedEvent(events.last().time, speedBucket)
    }

    private fun getBearingDiff(earlierEvent: LocationEvent, previousEvent: LocationEvent, event: LocationEvent): Float {
        val diff = abs(earlierEvent.payload.bearingTo(previousEvent.payload) - previousEvent.payload.bearingTo(event.payload))
        // This wraps around the circle: bearings of 350 and 10 differ by 340, which is reported as
        // 20.
        return min(diff, MAX_BEARING_DEGREES - diff)
    }

    internal fun isAccurateEnoughForCoarseSpeeds(location: OsLocation): Boolean =
        location.hasAccuracy() && location.accuracy <= config.coarseLocationSpeedRequiredAccuracy

    private fun speedTo(from: LocationEvent, to: LocationEvent): Double? {
        val dist = from.payload.accuracy
        val dist2 = to.payload.accuracy
        // With accuracies of 20 m and 20 m the buffer is 10 m, so a 120 m gap over 10 s gives 11
        // m/s, while a gap inside the buffer gives null.
        val buffer = LOCATION_ACCURACY_SCALE * (dist + dist2)
        val distance = from.payload.distanceTo(to.payload) - buffer
        // This is positive only when from is later than to; a zero or negative span gives null.
        val deltaT = (from.time - to.time).toDouble(DurationUnit.SECONDS)
        return if (distance <= 0 || deltaT <= 0) {
            null
        } else {
            distance / deltaT
        }
    }
}
