/*
 * Combines one car connection event, one UI mode event and one Bluetooth event into a single Event
 * with its own time.
 */
package com.talvario.mobilesdk.drivedetector.internal.event

import com.talvario.mobilesdk.drivedetector.internal.util.DdTime

data class AggregateCarConnectionEvent(
    override val time: DdTime,
    val carConnectionEvent: CarConnectionEvent,
    val uiModeEvent: UiModeEvent,
    val bluetoothEvent: BluetoothEvent,
) : Event()
