/*
 * Converts between nullable epoch milliseconds and LocalDate in UTC, and maps null to null in both
 * directions.
 */
package com.talvario.mobilesdk.util.internal;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;

public final class DateConverter {
    public final LocalDate toLocalDate(Long l) {
        if (l != null) {
            // Drops the time of day: 86399999 gives 1970-01-01 and 86400000 gives 1970-01-02.
            return LocalDateTime.ofInstant(Instant.ofEpochMilli(l.longValue()), ZoneOffset.UTC).toLocalDate();
        }
        return null;
    }

    public final Long toEpochMillis(LocalDate localDate) {
        Instant instant;
        // Maps the date to UTC midnight, so 1970-01-02 gives 86400000.
        if (!(localDate == null || (instant = localDate.atStartOfDay().toInstant(ZoneOffset.UTC)) == null)) {
            return Long.valueOf(instant.toEpochMilli());
        }
        return null;
    }
}
