/*
 * Turns a mixed event stream into a running state of whether the device UI is in car mode. Only
 * UiModeOsEvent items pass through, each mapped to Car or Other with its own timestamp. The result
 * is a StateFlow that starts collecting immediately in the given scope, so it holds Unknown at
 * DdTime.ZERO until the first OS event arrives.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.uimode

import android.content.res.Configuration.UI_MODE_TYPE_CAR
import com.talvario.mobilesdk.drivedetector.internal.event.UiModeEvent
import com.talvario.mobilesdk.drivedetector.internal.event.UiModeOsEvent
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class UiModeMonitorImpl(scope: CoroutineScope, events: Flow<*>) : UiModeMonitor {

    /**
     * Eager sharing starts collecting at construction, so the latest mode is kept even while
     * nobody observes uiMode.
     */
    private val _uiMode = events
        .filterIsInstance<UiModeOsEvent>()
        .map { it.toUiModeEvent() }
        .stateIn(scope, SharingStarted.Eagerly, UiModeEvent(DdTime.ZERO, UiMode.Unknown))

    private fun UiModeOsEvent.toUiModeEvent(): UiModeEvent {
        // Only an exact match with UI_MODE_TYPE_CAR gives Car; every other type maps to Other.
        val currentUiMode = if (uiModeType == UI_MODE_TYPE_CAR) {
            UiMode.Car
        } else {
            UiMode.Other
        }
        // Keeps the OS event's time rather than stamping a new one.
        return UiModeEvent(this.time, currentUiMode)
    }

    override val uiMode: StateFlow<UiModeEvent> get() = _uiMode
}
