package com.talvario.mobilesdk.drivedetector.internal.datasources.activity

/**
 * One entry of an activity recognition result: a DetectedActivity type and its confidence (0-100).
 */
interface OsDetectedActivity {
    val confidence: Int
    val type: Int
}
