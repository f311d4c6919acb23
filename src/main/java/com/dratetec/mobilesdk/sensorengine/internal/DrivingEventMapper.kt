/*
 * Maps one piece of sensor data to a driving-state transition, or to null when no change is
 * needed. A low-battery check runs first, and every other case goes through a when on the data's
 * type. Each chosen transition is logged at info level. DrivingEventMapper wraps the function as a
 * (BaseData) -> StateTransition? value, and its constructor arguments are neither stored nor used.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AndroidAutoConnectedEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.Battery
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateTimeoutData
import app.sensor.DrivingState2
import app.sensor.LoggerFacade
import app.sensor.StateTransition
import app.sensor.UbiMovingStateFactory

/**
 * Returns the appropriate [StateTransition] given [BaseData] representing detected sensor activity.
 *
 * @param sensorData An object representing detected activity
 * @return A [StateTransition] if a state change is required given the data, or null
 *
 */
internal fun StateEventMapper(sensorData: BaseData): StateTransition? {
    // Stays null unless a branch assigns it, so unlisted types and readings below the thresholds
    // return null.
    var stateTransition: StateTransition? = null
    val logger = LoggerFacade.instance

    // A Battery at or above 0.15 falls into the when below, which has no Battery branch, so it
    // yields null: 0.14f gives UBI_REQUESTING, while 0.15f gives null.
    if (sensorData is Battery && sensorData.batteryLevel < 0.15f) {
        val parameterMap = mapOf<String, String?>("data" to sensorData.toString())
        logger.logInfo(UbiMovingStateFactory::class.java.simpleName, "Battery is low.", parameterMap, null)
        stateTransition = StateTransition(
            DrivingState2.UBI_REQUESTING,
            "Battery Is Low",
            UploaderSchedulerTrigger.NONE
        )
    } else {
        // Only one branch can match, and any data type not listed here leaves the result null.
        when (sensorData) {
            is ActivityRecognitionData -> {
                val predictionList = sensorData.predictions
                if (predictionList.isNotEmpty()) {
                    // Only the first prediction is examined, so a later AUTOMOTIVE entry is
                    // ignored.
                    val bestPrediction = predictionList[0]
                    val activityText: String? = bestPrediction.type
                    // The safe call with == true treats a null type as not automotive, and the
                    // match is case-sensitive.
                    if (activityText?.equals("AUTOMOTIVE") == true) {
                        val confidence: Int = bestPrediction.confidence

                        // The boundary is inclusive: confidence 60 moves to UBI_WARMUP, while 59
                        // returns null.
                        if (confidence >= 60) {
                            val parameterMap = mapOf<String, String?>()
                            logger.logInfo(UbiMovingStateFactory::class.java.simpleName, "Medium confidence activity received.", parameterMap, null)
                            stateTransition = StateTransition(
                                DrivingState2.UBI_WARMUP,
                                "Driving with Medium Confidence",
                                UploaderSchedulerTrigger.NONE
                            )
                        }
                    }
                }
            }

            is AndroidAutoConnectedEvent -> {
                val parameterMap = mapOf<String, String?>()
                logger.logInfo(UbiMovingStateFactory::class.java.simpleName, "Android auto connected.", parameterMap, null)
                // This is the only branch that passes ResetViaPayloadManager; every other
                // transition uses NONE.
                stateTransition = StateTransition(
                    DrivingState2.UBI_DRIVING, // trigger actual start driving
                    "Android Auto Connected",
                    UploaderSchedulerTrigger.ResetViaPayloadManager
                )
            }

            is LocationData -> {
                val horizontalAccuracy = sensorData.horizontalAccuracy
                // Speed is compared against 4.02336 m/s in both branches, so a point at 4.0 m/s
                // returns null whatever its accuracy.
                val speed = sensorData.speed
                // accuracy threshold in meters, speed threshold in m/s (9 mph)
                if (horizontalAccuracy <= 50.0f && speed >= 4.02336f) {
                    val parameterMap = mapOf<String, String?>()
                    logger.logInfo(UbiMovingStateFactory::class.java.simpleName, "Accurate speed threshold location point received.", parameterMap, null)
                    stateTransition = StateTransition(
                        DrivingState2.UBI_WARMUP,
                        "Driving Speed Above Threshold",
                        UploaderSchedulerTrigger.NONE
                    )
                } else if (!(horizontalAccuracy <= 50.0f) && speed >= 4.02336f) {
                    // Both branches produce the same transition and differ only in the log
                    // message. Because the comparison is negated, a NaN accuracy counts as
                    // inaccurate. For example, accuracy 80 m at speed 5 m/s is logged as
                    // inaccurate and still moves to warmup.
                    val parameterMap = mapOf<String, String?>()
                    logger.logInfo(UbiMovingStateFactory::class.java.simpleName, "Inaccurate speed threshold location point received.", parameterMap, null)
                    stateTransition = StateTransition(
                        DrivingState2.UBI_WARMUP,
                        "Driving Speed Above Threshold",
                        UploaderSchedulerTrigger.NONE
                    )
                }
            }

            is GeofenceData -> {
                val parameterMap = mapOf<String, String?>()
                logger.logInfo(UbiMovingStateFactory::class.java.simpleName, "Geofence broken.", parameterMap, null)

                // Any geofence data moves to warmup with no further condition.
                stateTransition = StateTransition(
                    DrivingState2.UBI_WARMUP,
                    "Geofence Exit",
                    UploaderSchedulerTrigger.NONE
                )
            }

            is StateTimeoutData -> {
                val parameterMap = mapOf<String, String?>()
                logger.logInfo(UbiMovingStateFactory::class.java.simpleName, "State timeout.", parameterMap, null)
                // A timeout moves back to UBI_GEOFENCING, the only branch that does not move
                // forward toward driving.
                stateTransition = StateTransition(
                    DrivingState2.UBI_GEOFENCING,
                    "Timeout",
                    UploaderSchedulerTrigger.NONE
                )
            }
        }
    }
    return stateTransition
}

/** Reference to the moving state's transition function above. */
internal class DrivingEventMapper(
    arity: Int,
    receiver: UbiMovingStateFactory,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : (BaseData) -> StateTransition? {
    /**
     * Delegates directly to the mapping function, so the receiver and the other constructor
     * arguments have no effect on the result.
     */
    override fun invoke(data: BaseData): StateTransition? = StateEventMapper(data)
}
