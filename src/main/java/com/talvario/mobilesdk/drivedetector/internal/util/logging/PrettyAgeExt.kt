package com.talvario.mobilesdk.drivedetector.internal.util.logging

/**
 * Kotlin entry point to [PrettyAgeKt.setLoggingAgeFormatter]: sets the formatter the pretty-age
 * helpers use.
 */
fun setLoggingAgeFormatter(ageFormatter: AgeFormatter) {
    PrettyAgeKt.setLoggingAgeFormatter(ageFormatter)
}
