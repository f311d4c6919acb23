package com.talvario.mobilesdk.drivedetector.util.tminternal.sdkconfiguration

import kotlin.time.Duration

/**
 * The Duration reader beside the ones in LenientValuesKt: a value class has no form that Java code
 * can build, so this one is written in Kotlin.
 */
fun lenientDuration(obj: Any?): Duration? {
    var duration: Duration? = null
    // Only strings are accepted; a numeric duration returns null.
    if (obj == null || obj !is String) {
        return null
    }
    try {
        duration = Duration.parse(obj)
    } catch (e: IllegalArgumentException) {
        // not a parsable duration, fall through to null
    }
    return duration
}
