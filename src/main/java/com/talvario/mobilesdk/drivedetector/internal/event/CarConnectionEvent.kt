/*
 * Event recording a CarConnectionType at a given time; AggregateCarConnectionEvent embeds one
 * alongside UI mode and Bluetooth events.
 */
package com.talvario.mobilesdk.drivedetector.internal.event

import com.talvario.mobilesdk.drivedetector.internal.datasources.car.CarConnectionType
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime

data class CarConnectionEvent(
    override val time: DdTime,
    val connectionType: CarConnectionType,
) : Event()
