/*
 * Maps each OS screen state to one of four UI events based on its screen-on and locked flags, and
 * emits that event downstream.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.UiTuple
import kotlinx.coroutines.flow.FlowCollector

class ScreenStateMapper(
    private val upstream: FlowCollector<UiTuple.UiEvent>,
    private val screenStateMapper : UiEventSource
) : FlowCollector<OsScreenState> {

    override suspend fun emit(value: OsScreenState) {
        // The branches cover all four flag combinations. For example, on and unlocked gives
        // SCREEN_ON_UNLOCKED, while off and unlocked falls through to the else branch.
        val event = when {
            value.isScreenOn && value.isLocked -> UiTuple.UiEvent.SCREEN_ON_LOCKED
            value.isScreenOn && !value.isLocked -> UiTuple.UiEvent.SCREEN_ON_UNLOCKED
            !value.isScreenOn && value.isLocked -> UiTuple.UiEvent.SCREEN_OFF_LOCKED
            else -> UiTuple.UiEvent.SCREEN_OFF_UNLOCKED
        }
        upstream.emit(event)
    }
}
