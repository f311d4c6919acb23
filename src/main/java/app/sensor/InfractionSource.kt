/*
 * Turns each incoming Int into a PHONE_CALL InfractionData stamped with engine clock time and the
 * local time-zone offset, then emits it downstream.
 */
package app.sensor

import app.work.state.EngineHelpers
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.InfractionData
import kotlinx.coroutines.flow.FlowCollector

internal class InfractionSource(
    private val downstream: FlowCollector<BaseData>,
    private val source: FilterEventFlow
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // A single now() reading feeds both the offset and the last field, so the two always
        // describe the same instant.
        val sourcedAt = source.timeProvider.now()
        downstream.emit(
            InfractionData(
                "PHONE_CALL",
                EngineHelpers.engineClockMillis(source.filterEngineTimeProvider),
                source.timeProvider.timeZoneOffset(sourcedAt),
                value,
                96,
                sourcedAt
            )
        )
    }
}
