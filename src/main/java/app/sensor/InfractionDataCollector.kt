/*
 * Turns each incoming number into a SCREEN_UNLOCKED InfractionData record, stamped with the
 * current clock time, its time-zone offset and the engine clock reading, and passes it downstream.
 */
package app.sensor

import app.work.state.EngineHelpers
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.InfractionData
import kotlinx.coroutines.flow.FlowCollector

class InfractionDataCollector(
    private val downstream: FlowCollector<InfractionData>,
    private val infractionSource: SensorContext,
) : FlowCollector<Number> {

    override suspend fun emit(value: Number) {
        // toInt() drops any fractional part of the incoming number.
        val triggerId = value.toInt()
        // Read once so the time-zone offset and the record's timestamp describe the same instant.
        val timestamp = infractionSource.clock.currentTime()
        downstream.emit(
            InfractionData(
                "SCREEN_UNLOCKED",
                EngineHelpers.engineClockMillis(infractionSource.state),
                infractionSource.clock.timeZoneOffset(timestamp),
                triggerId,
                96,
                timestamp,
            )
        )
    }
}
