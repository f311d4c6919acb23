/*
 * Holds the process-wide AgeFormatter for logging in a mutable static field and forwards the three
 * age helpers to it. setLoggingAgeFormatter must run before any helper or getter is used, or the
 * getter throws.
 */
package com.talvario.mobilesdk.drivedetector.internal.util.logging;

import com.talvario.mobilesdk.drivedetector.internal.util.DdTime;

import kotlin.jvm.internal.Intrinsics;

public final class PrettyAgeKt {
    public static AgeFormatter loggingAgeFormatter;

    public static final AgeFormatter getLoggingAgeFormatter() {
        AgeFormatter ageFormatter = loggingAgeFormatter;
        if (ageFormatter != null) {
            return ageFormatter;
        }
        // Reports the formatter as not yet initialized
        Intrinsics.throwUninitializedPropertyAccessException("loggingAgeFormatter");
        // This line is never reached because the call above always throws. It only meets Java's
        // rule that the method must end in a return or a throw.
        throw null;
    }

    public static final void setLoggingAgeFormatter(AgeFormatter ageFormatter) {
        loggingAgeFormatter = ageFormatter;
    }

    public static final String prettyAgeFromDdTime(DdTime ddTime) {
        return getLoggingAgeFormatter().prettyAgeFromDdTime(ddTime);
    }

    public static final String prettyAgeFromMillis(Long millis) {
        return getLoggingAgeFormatter().prettyAgeFromMillis(millis);
    }

    public static final String prettyAgeFromNanos(Long nanos) {
        return getLoggingAgeFormatter().prettyAgeFromNanos(nanos);
    }
}
