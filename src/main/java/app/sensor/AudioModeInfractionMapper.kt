/*
 * Wraps each audio-mode integer in an InfractionData labeled "AUDIO_MODE" and emits it upstream,
 * stamped with both the wall-clock time and the engine clock.
 */
package app.sensor

import app.work.state.EngineHelpers
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.InfractionData
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class AudioModeInfractionMapper(
    private val upstream: FlowCollector<Any?>,
    private val source: AudioModeFlowFactory
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val audioMode = value as Int
        // The time is read only once, so the UTC offset and the recorded timestamp describe the
        // same instant.
        val now = source.timeProvider.currentTimeMillis()
        val utcOffset = source.timeProvider.timeZoneOffset(now)
        upstream.emit(
            InfractionData(
                "AUDIO_MODE",
                EngineHelpers.engineClockMillis(source.filterEngineTimeProvider),
                utcOffset,
                audioMode,
                96,
                now
            )
        )
    }
}
