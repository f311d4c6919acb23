/*
 * Exposes the latest UI mode event as a StateFlow; its Factory builds each monitor for a given
 * coroutine scope and input flow.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.uimode

import com.talvario.mobilesdk.drivedetector.internal.event.UiModeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface UiModeMonitor {

    interface Factory {
        fun create(coroutineScope: CoroutineScope, flow: Flow<*>): UiModeMonitor
    }

    val uiMode: StateFlow<UiModeEvent>
}
