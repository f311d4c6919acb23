/*
 * Event holding Bluetooth connection details as raw OS-level strings and integers, plus the device
 * MAC address.
 */
package com.talvario.mobilesdk.drivedetector.internal.event

import com.talvario.mobilesdk.drivedetector.internal.util.DdTime

data class BluetoothConnectionOsEvent(
    override val time: DdTime,
    val connectionAction: String,
    val connectionState: Int,
    val bondState: Int,
    val deviceClass: Int,
    val macAddress: String,
) : Event()
