package com.talvario.mobilesdk.drivedetector.internal.datasources.uat

/**
 * One activity transition (ActivityTransition activity and ENTER/EXIT type) as the detector sees
 * it; elapsedRealtimeNanos counts from the boot given by bootCount.
 */
interface OsActivityTransitionEvent {
    val activityType: Int
    val bootCount: Int
    val elapsedRealtimeNanos: Long
    val transitionType: Int
}
