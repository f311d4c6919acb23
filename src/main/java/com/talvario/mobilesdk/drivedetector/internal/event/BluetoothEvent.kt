/*
 * Event pairing a typed BluetoothConnectionState with a MAC address, unlike
 * BluetoothConnectionOsEvent, which keeps the raw integer fields.
 */
package com.talvario.mobilesdk.drivedetector.internal.event

import com.talvario.mobilesdk.drivedetector.internal.datasources.bluetooth.BluetoothConnectionState
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime

data class BluetoothEvent(
    override val time: DdTime,
    val state: BluetoothConnectionState,
    val macAddress: String,
) : Event()
