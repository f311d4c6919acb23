/*
 * Builds a log-friendly string for an EventLocation, showing the ages of its event time and
 * payload time through an AgeFormatter, followed by its accuracy.
 */
package com.talvario.mobilesdk.drivedetector.internal.util;

import com.talvario.mobilesdk.drivedetector.internal.util.logging.AgeFormatter;
import com.talvario.mobilesdk.drivedetector.internal.util.logging.PrettyAgeKt;

public final class EventLocationPrettyKt {
    /**
     * Uses the shared logging formatter, so it fails if PrettyAgeKt has not been given one yet.
     */
    public static final String getPretty(EventLocation eventLocation) {
        return pretty(eventLocation, PrettyAgeKt.getLoggingAgeFormatter());
    }

    public static final String pretty(EventLocation eventLocation, AgeFormatter ageFormatter) {
        return "EventLocation(eventAge=" + ageFormatter.prettyAgeFromDdTime(eventLocation.getTime()) + ", payloadAge=" + ageFormatter.prettyAgeFromDdTime(eventLocation.getPayloadTime()) + ", accuracy=" + eventLocation.getAccuracy() + ')';
    }
}
