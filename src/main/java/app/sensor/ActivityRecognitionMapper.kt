/*
 * Turns each raw activity-recognition result into a UserActivityTuple and emits it to the upstream
 * collector. Each (confidence, type) event becomes a DetectedUserActivity through the provider's
 * converter, and that one list is then reduced into several summary confidences.
 */
package app.sensor

import app.work.state.EngineHelpers
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.DetectedActivityType
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.DetectedUserActivity
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.UserActivityTuple
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityRecognitionMapper(
    private val upstream: FlowCollector<Any?>,
    private val provider: ActivityRateCollector,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A value that is not an EventSource3 makes this cast throw ClassCastException.
        val result = value as EventSource3
        with(provider.userActivityConverter) {
            val probableActivities = result.getEvents()
                .map { (confidence, type) ->
                    DetectedUserActivity(
                        toActivityType(type),
                        confidence
                    )
                }

            // This is the highest IN_VEHICLE confidence, or 0 when there is no vehicle entry.
            val maxVehicleSns = probableActivities
                .filter { it.type == DetectedActivityType.IN_VEHICLE }
                .maxByOrNull { it.confidence }
                ?.confidence ?: 0
            // UNMATCHED is left out. For example, UNMATCHED 90 and STILL 40 give maxSns 40 and
            // maxActivity STILL, and a list holding only UNMATCHED entries gives 0 and UNMATCHED.
            val maxMatched = probableActivities
                .filterNot { it.type == DetectedActivityType.UNMATCHED }
                .maxByOrNull { it.confidence }
            val maxSns = maxMatched?.confidence ?: 0
            val maxActivity = maxMatched?.type ?: DetectedActivityType.UNMATCHED
            // This takes the first STILL confidence, not the largest one, and gives 0 when there
            // is no STILL entry.
            val maxNvSns = probableActivities
                .filter { it.type == DetectedActivityType.STILL }
                .map { it.confidence }
                .firstOrNull() ?: 0
            // Every type except STILL counts here, including UNMATCHED and IN_VEHICLE.
            val maxMovingSns = probableActivities
                .filterNot { it.type == DetectedActivityType.STILL }
                .maxByOrNull { it.confidence }
                ?.confidence ?: 0

            // The tuple gets its own ArrayList copy of the mapped activities.
            upstream.emit(
                UserActivityTuple(
                    EngineHelpers
                        .engineClockMillis(filterEngineTimeProvider),
                    maxSns,
                    maxActivity,
                    maxMovingSns,
                    maxNvSns,
                    maxVehicleSns,
                    ArrayList(probableActivities),
                ),
            )
        }
    }

}
