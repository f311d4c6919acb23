/*
 * Declares the contract for a monitor that publishes one combined car connection state as a
 * StateFlow. The Config nests the car connection and bluetooth monitor configs beside its own
 * enabled flag. The Factory builds an instance from a coroutine scope, the shared event flow and a
 * Config.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.aggregatecarconnection

import com.talvario.mobilesdk.drivedetector.internal.event.AggregateCarConnectionEvent
import com.talvario.mobilesdk.drivedetector.internal.event.Event
import com.talvario.mobilesdk.drivedetector.internal.monitors.bluetooth.BluetoothMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.carconnection.CarConnectionMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** Combines the car connection, UI mode and bluetooth signals into one car connection state. */
internal interface AggregateCarConnectionMonitor {

    data class Config(
        val enabled: Boolean = true,
        val carConnectionMonitorConfig: CarConnectionMonitor.Config,
        val bluetoothMonitorConfig: BluetoothMonitor.Config,
    ) {
        companion object {
            /**
             * The default has enabled set to true and reuses each nested monitor's own DEFAULT
             * config.
             */
            val DEFAULT =
                Config(
                    true,
                    CarConnectionMonitor.Config.DEFAULT,
                    BluetoothMonitor.Config.DEFAULT,
                )
        }
    }

    interface Factory {
        fun create(
            scope: CoroutineScope,
            events: Flow<Event>,
            config: Config,
        ): AggregateCarConnectionMonitor
    }

    /**
     * Being a StateFlow, it always holds a current value, so readers get the latest combined state
     * without waiting for a new emission.
     */
    val connection: StateFlow<AggregateCarConnectionEvent>
}
