package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.batterycheck

import kotlinx.coroutines.flow.Flow

/**
 * run suspends until the stage finishes; batteryOk does not.
 */
interface BatteryCheckStage {
    val batteryOk: Flow<Boolean>

    suspend fun run()
}
