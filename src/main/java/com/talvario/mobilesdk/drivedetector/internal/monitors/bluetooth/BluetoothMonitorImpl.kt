/*
 * Turns raw bluetooth OS events from the shared event flow into BluetoothEvent states. Only
 * BluetoothConnectionOsEvent items pass the filter. Each one is mapped to a BluetoothEvent that
 * keeps its time and MAC address and converts its connection state with toConnectionState.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.bluetooth

import com.talvario.mobilesdk.drivedetector.internal.datasources.bluetooth.toConnectionState
import com.talvario.mobilesdk.drivedetector.internal.event.BluetoothConnectionOsEvent
import com.talvario.mobilesdk.drivedetector.internal.event.BluetoothEvent
import com.talvario.mobilesdk.drivedetector.internal.event.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn

internal class BluetoothMonitorImpl(
    events: Flow<Event>,
    scope: CoroutineScope,
) : BluetoothMonitor {

    /**
     * Collection starts eagerly in the given scope when the monitor is built, not at the first
     * subscriber. Until the first OS event arrives, the value stays UNKNOWN_BLUETOOTH_EVENT.
     */
    private val _connectionBeliefEvents: StateFlow<BluetoothEvent> =
        events
            .filterIsInstance<BluetoothConnectionOsEvent>()
            .mapNotNull { event ->
                BluetoothEvent(
                    time = event.time,
                    state = event.connectionState.toConnectionState(),
                    macAddress = event.macAddress,
                )
            }
            .stateIn(
                scope,
                SharingStarted.Eagerly,
                UNKNOWN_BLUETOOTH_EVENT,
            )

    override val bluetoothConnection: StateFlow<BluetoothEvent>
        get() = _connectionBeliefEvents
}
