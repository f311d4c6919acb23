package com.talvario.mobilesdk.util.internal;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

/**
 * Converts stored epoch milliseconds back into time values; null stays null.
 */
public final class TypeConverters {
    public final ZonedDateTime fromTimestamp(Long millis) {
        if (millis == null) {
            return null;
        }
        return Instant.ofEpochMilli(millis.longValue()).atZone(ZoneOffset.UTC);
    }
}
