/*
 * Folds activity-recognition events into a running State and maps each State to a drive-start
 * belief. Only ActivityEvent instances pass. Each one goes through updateState inside scan, is
 * logged, is classified by getBelief, and is held in a StateFlow started eagerly in the given
 * scope, so collection begins as soon as the monitor is built. scan also emits its initial State
 * first, which maps to None because totalCount is zero.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.startactivity

import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.confidenceOfType
import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.getMostProbableType
import com.talvario.mobilesdk.drivedetector.internal.event.ActivityEvent
import com.talvario.mobilesdk.drivedetector.internal.event.DriveStartActivityBeliefEvent
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime
import com.talvario.mobilesdk.drivedetector.logger.tminternal.Logger
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn

internal class DriveStartActivityMonitorImpl(
    scope: CoroutineScope,
    events: Flow<Any>,
    config: DriveStartActivityMonitor.Config,
) : DriveStartActivityMonitor {
    /**
     * Validated once here; every later read of thresholds and bias uses this copy, not the
     * constructor parameter.
     */
    private val config: DriveStartActivityMonitor.Config = config.validated()

    private val log: Logger = logger("DD.ActivityMonitor")

    override val driveStartActivityBelief: StateFlow<DriveStartActivityBeliefEvent> =
        events
            .filterIsInstance<ActivityEvent>()
            .scan(State()) { state, event -> updateState(state, event) }
            .onEach { log.d("$it") }
            .map { DriveStartActivityBeliefEvent(it.time, getBelief(it)) }
            .stateIn(scope, SharingStarted.Eagerly, DriveStartActivityBeliefEvent(DdTime.ZERO, DriveStartActivityBelief.None))

    /**
     * Cases are tried in order, so Driving wins over Ambiguous when both hold. With defaults, a
     * score of 45 after one event gives Ambiguous and a score of 20 gives NotDriving.
     */
    internal fun getBelief(state: State): DriveStartActivityBelief =
        when {
            state.totalCount < config.minInVehicleCount ->
                DriveStartActivityBelief.None

            // inVehicleCount is capped at minInVehicleCount and inVehicleScore at
            // drivingThreshold, so both conditions hold only when each value has reached its cap.
            state.inVehicleScore >= config.drivingThreshold &&
                state.inVehicleCount >= config.minInVehicleCount ->
                DriveStartActivityBelief.Driving

            state.inVehicleScore >= config.ambiguousThreshold ->
                DriveStartActivityBelief.Ambiguous

            else ->
                DriveStartActivityBelief.NotDriving
        }

    /**
     * Each event adds one to totalCount and moves inVehicleCount up by one when in-vehicle is the
     * most probable type, down by one otherwise. It adds the in-vehicle confidence minus bias to
     * the score, and zero is the lower bound for both.
     */
    private fun updateState(
        state: State,
        event: ActivityEvent,
    ): State {
        // Activity type 0 is the in-vehicle type.
        val inVehicle =
            when (val mostProbableType = event.payload.probableActivities.getMostProbableType()) {
                0 -> 1
                null -> -1
                else -> -1
            }
        // Confidence below bias gives a negative step. With bias 30, confidence 10 subtracts 20,
        // so weak readings pull an accumulated score back toward zero.
        val inVehicleScore = event.payload.probableActivities.confidenceOfType(0) - config.bias

        return State(
            totalCount = state.totalCount + 1,
            inVehicleCount = (state.inVehicleCount + inVehicle).coerceIn(0, config.minInVehicleCount.toLong()),
            inVehicleScore = (state.inVehicleScore + inVehicleScore).coerceIn(0, config.drivingThreshold),
            time = event.time,
        )
    }

    /**
     * time is copied from the latest event and stamped onto the emitted belief event.
     */
    internal data class State(
        val totalCount: Long = 0,
        val inVehicleCount: Long = 0,
        // Cumulative in-vehicle confidence minus bias, kept within [0, drivingThreshold].
        val inVehicleScore: Int = 0,
        val time: DdTime = DdTime.ZERO,
    )
}
