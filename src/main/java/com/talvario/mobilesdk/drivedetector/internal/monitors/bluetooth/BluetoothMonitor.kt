/*
 * Declares a monitor that publishes the current bluetooth connection as a StateFlow. Its Config
 * holds only an enabled flag, defaulting to true, and its Factory builds a monitor from the event
 * flow, a coroutine scope and a Config.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.bluetooth

import com.talvario.mobilesdk.drivedetector.internal.event.BluetoothEvent
import com.talvario.mobilesdk.drivedetector.internal.event.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** Monitor bluetooth connection status */
internal interface BluetoothMonitor {

    data class Config(
        val enabled: Boolean = true,
    ) {
        companion object {
            val DEFAULT = Config(true)
        }
    }

    interface Factory {
        fun create(
            events: Flow<Event>,
            scope: CoroutineScope,
            config: Config,
        ): BluetoothMonitor
    }

    val bluetoothConnection: StateFlow<BluetoothEvent>
}
