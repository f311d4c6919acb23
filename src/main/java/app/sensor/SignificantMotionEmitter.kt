/*
 * Turns each timestamped counter into SignificantMotionData stamped with the collector's current
 * time, battery threshold and engine clock, then emits it; any failure while building is reported
 * and the event skipped.
 */
package app.sensor

import app.work.state.EngineHelpers
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.SignificantMotionData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps TimestampedCounter to SignificantMotionData; events that fail to map are logged and dropped.
 */
internal class SignificantMotionEmitter(
    private val upstream: FlowCollector<SignificantMotionData?>,
    private val motionMonitor: TriggerSensorCollector,
) : FlowCollector<TimestampedCounter?> {
    override suspend fun emit(value: TimestampedCounter?) {
        // A null value throws inside the try, so it is logged and dropped like any other build
        // failure.
        val data = try {
            val event = value!!
            SignificantMotionData(
                event.timestampMillis,
                motionMonitor.timeProvider.now(),
                motionMonitor.batteryInfo.threshold,
                "UNKNOWN",
                EngineHelpers.engineClockMillis(motionMonitor.filterTimeProvider),
                0L,
            )
        } catch (e: Throwable) {
            TriggerSensorCollector.logCollectorError(motionMonitor, e)
            null
        }
        // Only the emit sits outside the try, so errors thrown by the upstream still propagate.
        if (data != null) {
            upstream.emit(data)
        }
    }
}
