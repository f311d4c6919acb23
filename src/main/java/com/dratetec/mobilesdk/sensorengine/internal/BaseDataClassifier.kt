/*
 * Classifies one incoming sensor record into the next geofencing-state transition, or null when
 * the state should stay as it is. The `when` branches are tried in order and the first match wins,
 * so moving a branch changes which input takes priority. Low battery suppresses any transition,
 * except that geofence data skips that check and is judged by its own battery rule. The class
 * wraps the private extension as a plain `(BaseData) -> StateTransition?` function bound to one
 * `GeofencingStateFactory`.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.DrivingState2
import app.sensor.GeofencingStateFactory
import app.sensor.LoggerFacade
import app.sensor.StateTransition
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AndroidAutoConnectedEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.Battery
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.SignificantMotionData

private fun GeofencingStateFactory.BaseDataClassifier(data: BaseData): StateTransition? =
    when {
        // A Battery record below 0.15f only logs and returns null. For example, 0.10f stops here,
        // while exactly 0.15f is not below the threshold and falls through. Any GeofenceData skips
        // this branch, so a geofence exit is still handled by the exit branch below even at low
        // battery.
        data is Battery && data.batteryLevel < 0.15f &&
                data !is GeofenceData -> {
            LoggerFacade.instance.logInfo(GeofencingStateFactory::class.java.simpleName, "Battery is low.", mapOf("data" to data.toString()), null)
            null
        }
        // Only the first prediction is checked, and the emptiness test keeps `predictions[0]` from
        // throwing. Confidence 60 matches and 59 does not; a lower-confidence or non-AUTOMOTIVE
        // first prediction falls through.
        data is ActivityRecognitionData &&
                data.predictions.isNotEmpty() && data.predictions[0].type ==
                "AUTOMOTIVE" && data.predictions[0].confidence >= 60 -> {
            LoggerFacade.instance.logInfo(GeofencingStateFactory::class.java.simpleName, "Medium confidence driving activity received.", emptyMap<String, String>(), null)
            StateTransition(
                DrivingState2.UBI_WARMUP,
                "Driving with Medium Confidence",
                UploaderSchedulerTrigger.NONE
            )
        }
        // This is the one branch that carries a trigger other than NONE, so only this transition
        // asks the uploader scheduler to reset.
        data is AndroidAutoConnectedEvent -> {
            LoggerFacade.instance.logInfo(GeofencingStateFactory::class.java.simpleName, "Android auto connected.", emptyMap<String, String>(), null)
            StateTransition(
                DrivingState2.UBI_DRIVING,
                "Android Auto Connected",
                UploaderSchedulerTrigger.ResetViaPayloadManager
            )
        }
        // Geofence records with any other dataType fall through to the later branches.
        data is GeofenceData && data.dataType == "exit" -> {
            // This uses the same 0.15f threshold as the Battery branch: 0.10f leads to requesting,
            // 0.20f leads to warmup.
            if (data.batteryLevel < 0.15f) {
                /* The geofence broke, and the battery is low,
                    * so transition to the requesting state.
                        */
                LoggerFacade.instance.logInfo(GeofencingStateFactory::class.java.simpleName, "Geofence broken. Battery is low.", emptyMap<String, String>(), null)
                StateTransition(
                    DrivingState2.UBI_REQUESTING,
                    "Battery Is Low",
                    UploaderSchedulerTrigger.NONE
                )
            } else {
                /* The geofence broke, so enter the driving warmup state. */
                LoggerFacade.instance.logInfo(GeofencingStateFactory::class.java.simpleName, "Geofence broken.", emptyMap<String, String>(), null)
                StateTransition(
                    DrivingState2.UBI_WARMUP,
                    "Geofence Exit", UploaderSchedulerTrigger.NONE
                )
            }
        }
        // Significant motion moves to UBI_MOVING without logging.
        data is SignificantMotionData -> {
            StateTransition(
                DrivingState2.UBI_MOVING,
                "Significant Motion Detected", UploaderSchedulerTrigger.NONE
            )
        }
        else -> null
    }

/** Reference to the geofencing state's transition function above. */
internal class BaseDataClassifier(
    arity: Int,
    private val receiver: GeofencingStateFactory,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : (BaseData) -> StateTransition? {
    /**
     * Runs the private classifier with the bound factory as receiver.
     */
    override fun invoke(data: BaseData): StateTransition? = receiver.BaseDataClassifier(data)
}
