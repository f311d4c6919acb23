package com.talvario.mobilesdk.drivedetector.internal.battery

/**
 * Schedules the work that wakes the detector once the battery is back to normal (charging or not
 * low), and cancels it.
 */
interface NominalBatteryWakeupTriggerScheduler {
    fun schedule()

    fun cancel()
}
