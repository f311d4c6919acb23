/*
 * Adapts EventSource3 values into ActivityRecognitionData records and passes each on to a
 * downstream collector, suspending until that collector takes it. Every event pair becomes a
 * prediction holding the pair's first value and a label for its integer code, and the battery
 * threshold is read afresh on each emit.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector

class ActivityDataMapper(
    private val downstream: FlowCollector<ActivityRecognitionData?>,
    private val deviceInfo: BatteryStateCollector
) : FlowCollector<EventSource3> {
    override suspend fun emit(value: EventSource3) {
        // The millisecond timestamp is truncated to whole seconds, so 1999 ms becomes 1.
        downstream.emit(
            ActivityRecognitionData(
                "7.2.0",
                value.getEvents().map { prediction ->
                    ActivityRecognitionData.Predictions(
                        prediction.first,
                        // Activity type codes as reported by activity recognition
                        when (prediction.second) {
                            // Codes 4, 6 and any other value fall through to UNKNOWN.
                            0 -> "AUTOMOTIVE"
                            1 -> "BIKING"
                            2 -> "ON_FOOT"
                            3 -> "STATIONARY"
                            5 -> "TILTING"
                            7 -> "WALKING"
                            8 -> "RUNNING"
                            else -> "UNKNOWN"
                        }
                    )
                },
                TimeUnit.MILLISECONDS.toSeconds(value.timestampMs),
                "UNKNOWN",
                deviceInfo.batteryInfo.threshold,
                0
            )
        )
    }
}
