package com.talvario.mobilesdk.drivedetector.internal.monitors.endactivity

import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.OsActivityRecognitionResult
import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.OsDetectedActivity
import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.confidenceOfType
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.OsLocation
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.ddTime
import com.talvario.mobilesdk.drivedetector.internal.event.ActivityEvent
import com.talvario.mobilesdk.drivedetector.internal.event.DriveEndActivityBeliefEvent
import com.talvario.mobilesdk.drivedetector.internal.event.LocationEvent
import com.talvario.mobilesdk.drivedetector.internal.event.tail
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime
import com.talvario.mobilesdk.drivedetector.internal.util.LocationThresholds
import com.talvario.mobilesdk.drivedetector.internal.util.isHighAccuracy
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import java.util.Collections.singletonMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Set up the Activity and GPS flows for [DriveEndActivityMonitor]; scores them into a
 * [DriveEndActivityBeliefEvent].
 */
internal class DriveEndActivityMonitorImpl(
    scope: CoroutineScope,
    events: Flow<*>,
    private val locationThresholds: LocationThresholds,
    config: DriveEndActivityMonitor.Config
) : DriveEndActivityMonitor {

    /**
     * Scoring, thresholds and the vehicle-speed cutoff all read this validated copy.
     */
    private val config = config.validated()

    private val log = logger("DD.StopActivityMonitor")

    private val _activityBelief: StateFlow<DriveEndActivityBeliefEvent>

    // Contains the timestamp of the last location event with high accuracy AND speed in vehicle range
    // (>= vehicleSpeedMps) within the current window of location events.
    // Null if there is no such event in that window.
    internal val _lastVehicleSpeedTime: StateFlow<DdTime?>

    /**
     * The vehicle-speed state is built first because the belief collector reads
     * _lastVehicleSpeedTime.value, and Eagerly starts collecting at once.
     */
    init {
        // 1. pick out the Location events from the entire flow of events
        // 2. keep a trailing window of [duration] of them (latest items are at the end)
        // 3. remember the time of the last element in each window that passes
        //    [isHighAccuracyVehicleOrHighSpeed]
        _lastVehicleSpeedTime =
            LastVehicleSpeedTimeFlow(
                // emits lists of LocationEvents
                LocationEventFilterFlow(events).tail(maxAge = config.duration),
                this
            )
                .stateIn(
                    scope,
                    SharingStarted.Eagerly,
                    null
                )

        // 1. pick out the Activity events from the entire flow of events
        // 2. keep a trailing window of [duration] of them (latest items are at the end)
        // 3. sample the window by [minDistance]
        val sampledEventsFlow =
            // emits lists of ActivityEvents
            SampledEventsFlow(
                // emits Activity events
                ActivityEventFilterFlow(events).tail(maxAge = config.duration),
                config
            )

        // 4. Score the sampled items (based on their Activity payloads), unless a vehicle
        //    speed was seen recently
        // 5. Sum the scores
        // 6. Convert the sum to a belief state
        _activityBelief =
            BeliefEventFlow(
                sampledEventsFlow,
                this
            )
                .stateIn(scope, SharingStarted.Eagerly, DriveEndActivityBeliefEvent(DdTime.ZERO, DriveEndActivityBelief.None))
    }

    /**
     * Returns null when there are no probable activities, so evaluate skips the event. With
     * in-vehicle confidence 10 and bias 20, the base is 100 - 10 - 20 = 70. Add the top activity's
     * score, e.g. on foot 80 * wOnFoot 0.5 = 40, for a total of 110.
     */
    private fun getScore(result: OsActivityRecognitionResult): Float? {
        val detected = result.probableActivities.firstOrNull() ?: return null
        // activity type 0 is "in vehicle"
        return (
            100 -
                result.probableActivities.confidenceOfType(0) -
                config.bias
            ) + getScore(detected)
    }

    /**
     * Types outside 1..5, including 0 (in vehicle), add nothing here. The in-vehicle confidence
     * only lowers the base above.
     */
    private fun getScore(activity: OsDetectedActivity): Float =
        when (activity.type) {
            // on bicycle
            1 -> {
                activity.confidence * config.wOnBicycle
            }

            // on foot
            2 -> {
                activity.confidence * config.wOnFoot
            }

            // still
            3 -> {
                // The score grows on both sides of zStill, with a separate weight for each side.
                // With zStill 50, confidence 70 gives 20 * wStillU, and confidence 30 gives 20 *
                // wStillD.
                if (activity.confidence >= config.zStill) {
                    (activity.confidence - config.zStill) * config.wStillU
                } else {
                    (config.zStill - activity.confidence) * config.wStillD
                }
            }

            // unknown
            4 -> {
                activity.confidence * config.wUnknown
            }

            // tilting
            5 -> {
                activity.confidence * config.wTilting
            }

            else -> 0f
        }

    /**
     * An empty window yields null, so no event is emitted and the previous belief stays in place.
     */
    internal fun evaluate(
        activityEvents: List<ActivityEvent>,
        lastVehicleSpeedTime: DdTime?
    ): DriveEndActivityBeliefEvent? {
        // need at least one Activity event
        val latest =
            activityEvents.lastOrNull() ?: return null // no belief from this cycle
        // The comparison is strictly less than, so a vehicle speed exactly duration before the
        // latest activity no longer forces Driving. The speed time comes from a separate location
        // window.
        val belief =
            if (lastVehicleSpeedTime != null &&
                (latest.time - lastVehicleSpeedTime) < config.duration
                // do not score; set to Driving
            ) {
                log.d("unscored (recentVehicleSpeed)")
                DriveEndActivityBelief.Driving
            } else { // accum score from activity events
                // Events with no score are dropped. If none score, the sum is 0f.
                val scores = activityEvents.mapNotNull { getScore(it.payload) }
                val score =
                    scores.fold(0f) { acc, next ->
                        acc + next
                    }
                log.d("scored", singletonMap("score", score.toString()))
                toBelief(score)
            }
        return DriveEndActivityBeliefEvent(latest.time, belief)
    }

    /**
     * All three checks must pass, so a fix without speed never counts, however accurate it is.
     */
    private fun isHighAccuracyVehicleOrHighSpeed(
        location: OsLocation,
        thresholds: LocationThresholds
    ): Boolean = location.isHighAccuracy(thresholds) && location.hasSpeed() && location.speed >= config.vehicleSpeedMps

    /**
     * Find the last [LocationEvent] with high accuracy AND high vehicle speed
     * @return null if there isn't one satisfying that criterion
     */
    internal fun lastVehicleSpeedTime(events: List<LocationEvent>): DdTime? =
        events.findLast { isHighAccuracyVehicleOrHighSpeed(it.payload, locationThresholds) }
            ?.let { it.payload.ddTime }

    /**
     * Thresholds are tested from high to low, so Ambiguous is reachable only when
     * ambiguousThreshold is below notDrivingThreshold. With thresholds 100 and 50, a score of 75
     * is Ambiguous and 100 is NotDriving.
     */
    private fun toBelief(score: Float) =
        when {
            score >= config.notDrivingThreshold -> DriveEndActivityBelief.NotDriving
            score >= config.ambiguousThreshold -> DriveEndActivityBelief.Ambiguous
            else -> DriveEndActivityBelief.Driving
        }

    /**
     * Holds None at DdTime.ZERO until the first non-empty activity window is evaluated.
     */
    override val belief: StateFlow<DriveEndActivityBeliefEvent> get() = _activityBelief
}
