package com.talvario.sdk.internal.config

import kotlin.time.Duration

/**
 * Only Strings are parsed. Anything else, and any string that throws IllegalArgumentException,
 * gives null. (The Duration reader beside the ones in LenientValuesKt: a value class has no form
 * that Java code can build.)
 */
fun lenientDuration(obj: Any?): Duration? {
    var duration: Duration? = null
    if (obj is String) {
        try {
            duration = Duration.parse(obj)
        } catch (e: IllegalArgumentException) {
            // an unparsable duration yields null
        }
    }
    return duration
}
