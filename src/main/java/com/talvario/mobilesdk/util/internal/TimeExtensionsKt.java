/*
 * Converts between epoch seconds, ISO-8601 strings and java.time values. The epoch helpers turn a
 * count of seconds into a ZonedDateTime, in UTC unless a zone is given. The parse and format
 * helpers use ISO formatters, so formatDateTime output is accepted by parseIsoDateTime and
 * formatLocalDate output by parseLocalDate. Malformed input to the parse helpers throws
 * DateTimeParseException.
 */
package com.talvario.mobilesdk.util.internal;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class TimeExtensionsKt {
    /**
     * Mask bit 1 replaces the zone with UTC, which makes the call equal to fromEpochSecond.
     */
    public static ZonedDateTime fromEpochSecondInZone$default(long j, ZoneId zoneId, int i, Object obj) {
        if ((i & 1) != 0) {
            zoneId = ZoneOffset.UTC;
            Intrinsics.checkNotNullExpressionValue(zoneId, "UTC");
        }
        return fromEpochSecondInZone(j, zoneId);
    }

    public static final ZonedDateTime fromEpochSecondInZone(long j, ZoneId offset) {
        Intrinsics.checkNotNullParameter(offset, "offset");
        // The instant is expressed in the given zone. With UTC it gives the same result as
        // fromEpochSecond.
        ZonedDateTime zonedDateTimeWithZoneSameInstant = Instant.ofEpochSecond(j).atZone(offset);
        Intrinsics.checkNotNullExpressionValue(zonedDateTimeWithZoneSameInstant, "atZone(...)");
        return zonedDateTimeWithZoneSameInstant;
    }

    /**
     * The cast truncates toward zero and drops any fraction: 1.9 gives second 1 and -1.5 gives
     * second -1, so negative fractional values move later in time rather than earlier. NaN becomes
     * second 0.
     */
    public static final ZonedDateTime fromEpochDouble(double d) {
        return fromEpochSecond((long) d);
    }

    public static final ZonedDateTime fromEpochSecond(long j) {
        // For example, 0 gives the epoch instant at offset Z, and 3600 gives the instant one hour
        // later.
        ZonedDateTime zonedDateTimeAtZone = Instant.ofEpochSecond(j).atZone(ZoneOffset.UTC);
        Intrinsics.checkNotNullExpressionValue(zonedDateTimeAtZone, "atZone(...)");
        return zonedDateTimeAtZone;
    }

    public static final ZonedDateTime parseIsoDateTime(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // The input must carry an offset or a zone id; a local date-time without one cannot form a
        // ZonedDateTime and throws.
        ZonedDateTime zonedDateTime = ZonedDateTime.parse(str, DateTimeFormatter.ISO_DATE_TIME);
        Intrinsics.checkNotNullExpressionValue(zonedDateTime, "parse(...)");
        return zonedDateTime;
    }

    public static final String formatInstant(Instant instant) {
        Intrinsics.checkNotNullParameter(instant, "<this>");
        // Instant.toString gives the ISO-8601 UTC form ending in Z, which parseInstant reads back.
        String string = instant.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

    public static final String formatLocalDate(LocalDate localDate) {
        Intrinsics.checkNotNullParameter(localDate, "<this>");
        // Produces year-month-day with each field zero-padded.
        String strFormat = localDate.format(DateTimeFormatter.ISO_LOCAL_DATE);
        Intrinsics.checkNotNullExpressionValue(strFormat, "format(...)");
        return strFormat;
    }

    public static final String formatDateTime(ZonedDateTime zonedDateTime) {
        Intrinsics.checkNotNullParameter(zonedDateTime, "<this>");
        String strFormat = zonedDateTime.format(DateTimeFormatter.ISO_DATE_TIME);
        Intrinsics.checkNotNullExpressionValue(strFormat, "format(...)");
        return strFormat;
    }

    public static final Instant parseInstant(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Instant instant = Instant.parse(str);
        Intrinsics.checkNotNullExpressionValue(instant, "parse(...)");
        return instant;
    }

    public static final LocalDate parseLocalDate(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        LocalDate localDate = LocalDate.parse(str, DateTimeFormatter.ISO_LOCAL_DATE);
        Intrinsics.checkNotNullExpressionValue(localDate, "parse(...)");
        return localDate;
    }
}
