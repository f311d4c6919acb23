package com.talvario.mobilesdk.drivedetector.internal.util.logging;

import com.talvario.mobilesdk.drivedetector.internal.util.DdTime;

/**
 * Formats how long ago a time was, for logs and diagnostics. Each method gives "null" for a null
 * time.
 */
public interface AgeFormatter {
    String prettyAgeFromDdTime(DdTime ddTime);

    String prettyAgeFromMillis(Long millis);

    String prettyAgeFromNanos(Long nanos);
}
