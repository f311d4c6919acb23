package com.talvario.sdk.internal.udd.dd

/**
 * The triggers that start and stop the drive detector.
 */
interface DwDriveDetectionTriggers {
    fun disable()

    fun enable()
}
