/*
 * Merges the latest car connection, UI mode and bluetooth states into one
 * AggregateCarConnectionEvent stream. Whenever any of the three source StateFlows emits, combine
 * pairs that value with the latest values of the other two, and aggregate builds a new event from
 * them. stateIn then keeps the result hot inside the given scope.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.aggregatecarconnection

import com.talvario.mobilesdk.drivedetector.internal.event.AggregateCarConnectionEvent
import com.talvario.mobilesdk.drivedetector.internal.event.BluetoothEvent
import com.talvario.mobilesdk.drivedetector.internal.event.CarConnectionEvent
import com.talvario.mobilesdk.drivedetector.internal.event.UiModeEvent
import com.talvario.mobilesdk.drivedetector.internal.monitors.bluetooth.BluetoothMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.carconnection.CarConnectionMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.uimode.UiModeMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import java.util.Collections

internal class AggregateCarConnectionMonitorImpl(
    carConnectionMonitor: CarConnectionMonitor,
    uiModeMonitor: UiModeMonitor,
    bluetoothMonitor: BluetoothMonitor,
    scope: CoroutineScope,
) : AggregateCarConnectionMonitor {

    /**
     * Sharing starts eagerly, so collection begins when the monitor is built rather than at the
     * first subscriber. The initial value is computed synchronously from the three sources'
     * current values, so readers never see a placeholder before combine first emits.
     */
    private val _connection: StateFlow<AggregateCarConnectionEvent> =
        combine(
                carConnectionMonitor.connection,
                uiModeMonitor.uiMode,
                bluetoothMonitor.bluetoothConnection,
            ) { fastCarConnection, uiMode, bluetoothConnection ->
                aggregate(fastCarConnection, uiMode, bluetoothConnection)
            }
            .stateIn(
                scope,
                SharingStarted.Eagerly,
                aggregate(
                    carConnectionMonitor.connection.value,
                    uiModeMonitor.uiMode.value,
                    bluetoothMonitor.bluetoothConnection.value,
                ),
            )

    /**
     * Carries all three source events unchanged and stamps the result with the newest of their
     * times. For example, source times of 100, 250 and 180 give 250. Collections.max throws on an
     * empty list, but listOf here always holds exactly three items.
     */
    private fun aggregate(
        carConnection: CarConnectionEvent,
        uiMode: UiModeEvent,
        bluetoothConnection: BluetoothEvent,
    ): AggregateCarConnectionEvent {
        // the latest time of the three events
        val time =
            Collections.max(
                listOf(
                        carConnection,
                        uiMode,
                        bluetoothConnection,
                    )
                    .map { it.time }
            )
        return AggregateCarConnectionEvent(
            time = time,
            carConnectionEvent = carConnection,
            uiModeEvent = uiMode,
            bluetoothEvent = bluetoothConnection,
        )
    }

    override val connection: StateFlow<AggregateCarConnectionEvent>
        get() = _connection
}
