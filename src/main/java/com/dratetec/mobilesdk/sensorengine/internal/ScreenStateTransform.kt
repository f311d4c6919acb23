package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ScreenConfiguration
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.UiTuple
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each screen event on. With the timer on, the latest event is repeated every
 * `seconds` until the next event replaces it.
 */
internal class ScreenStateTransform(
    private val configuration: ScreenConfiguration,
    completion: Continuation<*>?,
) : suspend (FlowCollector<UiTuple.UiEvent>, UiTuple.UiEvent) -> Unit {
    override suspend fun invoke(collector: FlowCollector<UiTuple.UiEvent>, event: UiTuple.UiEvent) {
        if (!configuration.timerOn) {
            collector.emit(event)
            return
        }
        while (true) {
            collector.emit(event)
            delay(TimeUnit.SECONDS.toMillis(configuration.seconds))
        }
    }
}
