package com.talvario.mobilesdk.drivedetector.internal.battery

import kotlinx.coroutines.flow.Flow

/**
 * Whether the battery allows drive detection, from the battery broadcasts.
 */
interface BatteryObserver {
    val batteryOk: Flow<Boolean>
}
