/*
 * Declares a monitor that exposes the current car connection as a StateFlow, created by a factory
 * from an event stream, a coroutine scope and a config enabled by default.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.carconnection

import com.talvario.mobilesdk.drivedetector.internal.event.CarConnectionEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal interface CarConnectionMonitor {
    data class Config(
        val enabled: Boolean
    ) {
        companion object {
            val DEFAULT = Config(true)
        }
    }

    interface Factory {
        fun create(events: Flow<Any>, scope: CoroutineScope, config: Config): CarConnectionMonitor
    }

    val connection: StateFlow<CarConnectionEvent>
}
