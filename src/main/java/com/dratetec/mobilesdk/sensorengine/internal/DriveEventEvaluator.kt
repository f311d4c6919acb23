package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.DrivingState2
import app.sensor.LoggerFacade
import app.sensor.StateTransition
import app.sensor.UbiCooldownStateFactory
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateTimeoutData

/**
 * Returns a [StateTransition] event for sensor data that indicates driving or a state timeout.
 */
class DriveEventEvaluator(private val factory: UbiCooldownStateFactory) {

    /**
     * Checks if the data represents a drive event.
     * @param data - The sensor data to check.
     * @return The [StateTransition] event if it meets the criteria.
     */
    operator fun invoke(data: BaseData): StateTransition? {
        // Stays null unless a branch below matches; callers must treat null as no transition.
        var event: StateTransition? = null
        val targetState = DrivingState2.UBI_DRIVING

        // Any other BaseData subtype matches no branch and yields null.
        when (data) {

            // High-confidence
            is ActivityRecognitionData -> {
                // Empty predictions produce no event; only predictions[0] is examined, so a later
                // AUTOMOTIVE entry is ignored.
                if (data.predictions.isNotEmpty()) {
                    val prediction = data.predictions[0]
                    // Check for drive detection with high confidence
                    if (prediction.type == "AUTOMOTIVE" &&
                        prediction.confidence >= 85
                    ) {
                        // The log tag is the factory's class name, not this class's.
                        LoggerFacade.instance.logInfo(UbiCooldownStateFactory::class.java.simpleName, "High confidence driving activity received.", emptyMap<String, String>(), null)
                        // Reached only for type exactly "AUTOMOTIVE" with confidence 85 or more,
                        // inclusive.
                        event = StateTransition(targetState, "Driving with High Confidence", UploaderSchedulerTrigger.NONE)
                    }
                }
            }


            // "Accurate" location
            is LocationData -> {
                // Both limits are inclusive and both must hold: accuracy 50.0 qualifies, 50.1 does
                // not, whatever the speed.
                if (data.horizontalAccuracy <= 50.0f &&
                    data.speed >= 4.02336f
                ) {
                    LoggerFacade.instance.logInfo(UbiCooldownStateFactory::class.java.simpleName, "Accurate speed threshold location received.", emptyMap<String, String>(), null)
                    event = StateTransition(targetState, "Driving Speed Above Threshold", UploaderSchedulerTrigger.NONE)
                }
            }


            // State timeout - ends the drive
            is StateTimeoutData -> {
                LoggerFacade.instance.logInfo(UbiCooldownStateFactory::class.java.simpleName, "State timeout received.", emptyMap<String, String>(), null)
                // Unlike the driving branches, this targets UBI_REQUESTING and marks END_DRIVE,
                // for any timeout with no threshold.
                event = StateTransition(DrivingState2.UBI_REQUESTING, "Timeout", UploaderSchedulerTrigger.UploadAtDriveEnd)
            }
        }
        return event
    }
}
