/*
 * Narrows sensor events down to the ones allowed to reset the state timeout, logs why each one
 * qualified, and forwards it to the wrapped collector. Configuration switches decide which event
 * kinds count, and events of any other type are never forwarded.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.SignificantMotionData
import kotlinx.coroutines.flow.FlowCollector

class MotionTimeoutFilter(
    private val upstream: FlowCollector<BaseData>,
    private val timeoutPolicy: StateTimeoutWatchdog,
    private val config: StateTimeoutConfiguration
) : FlowCollector<BaseData> {

    /**
     * A LocationData qualifies only when location resets are enabled, its horizontal accuracy is
     * at most the configured requirement, and its speed is not -1. For example, with a 20 m
     * requirement, accuracy 15 m and speed 3 passes, while accuracy 25 m does not.
     */
    override suspend fun emit(value: BaseData) {
        // Only events that reset the state timeout are passed on
        val shouldForward = when (value) {
            is LocationData -> config.resetOnAccurateLocation &&
                    value.horizontalAccuracy <= config.locationAccuracyRequirementMeters &&
                    value.speed != -1f

            is SignificantMotionData -> config.resetOnSignificantMotion

            else -> false
        }

        if (shouldForward) {
            val msg = when (value) {
                is LocationData -> "Accurate location received with valid speed. State timeout reset."
                is SignificantMotionData -> "Received Significant Motion event. State timeout reset."
                else -> ""
            }
            // The log tag is the event's runtime class name, so each entry shows which event type
            // caused the reset.
            LoggerFacade.instance.logInfo(value.javaClass.simpleName, msg, emptyMap<String, String>(), null)
            upstream.emit(value)
        }
    }
}
