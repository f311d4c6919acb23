package com.talvario.mobilesdk.drivedetector.internal.datasources.activity

/**
 * An activity recognition result as the detector sees it; probableActivities is ordered most
 * probable first.
 */
interface OsActivityRecognitionResult {
    val bootCount: Int
    val elapsedRealtimeNanos: Long
    val probableActivities: List<OsDetectedActivity>

    /**
     * Wall-clock time of the result in milliseconds.
     */
    val time: Long
}
