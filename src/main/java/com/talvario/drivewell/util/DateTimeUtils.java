/*
 * Date and time helpers over Joda-Time and java.time, reached through the INSTANCE singleton:
 * whole-day countdowns, seconds left until an instant, and parsing and formatting of
 * offset-stamped timestamps.
 */
package com.talvario.drivewell.util;

import com.talvario.sdk.CLog;

import java.time.Clock;
import java.time.Duration;
import java.time.Instant;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;

public final class DateTimeUtils {
    private static final String TAG = "DateTimeUtils";
    private static final String DATE_TIME_TO_STRING_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ";

    public static final DateTimeUtils INSTANCE = new DateTimeUtils();

    private DateTimeUtils() { }

    public final int daysFromNowIgnoringTime(DateTime dateTime) {
        DateTime now = DateTime.now();
        return getDaysRemainingIntIgnoringTime(now, dateTime);
    }

    public final String getDaysRemainingIgnoringTime(DateTime currentDate, DateTime endDate) {
        return String.valueOf(getDaysRemainingIntIgnoringTime(currentDate, endDate));
    }

    /**
     * Both ends move to the start of their day first, so the time of day doesn't matter: 23:00 to
     * 01:00 two days later gives 2. An end in the past gives 0.
     */
    public final int getDaysRemainingIntIgnoringTime(DateTime currentDate, DateTime endDate) {
        int days = Days.daysBetween(
                currentDate.withTimeAtStartOfDay(), endDate.withTimeAtStartOfDay()).getDays();
        return (currentDate.isAfter(endDate) || days < 0) ? 0 : days;
    }

    public final int getRemainingSeconds(Clock clock, Instant untilInstant) {
        if (untilInstant != null) {
            // Negative durations clamp to 0; the long seconds count is cast to int before the
            // clamp.
            return Math.max(0, (int) Duration.between(clock.instant(), untilInstant).getSeconds());
        }
        return 0;
    }

    public final DateTime toISO8601(String str) {
        try {
            // Returns null after logging the parser message when the string doesn't match the
            // offset pattern.
            return DateTime.parse(str, DateTimeFormat.forPattern(DATE_TIME_TO_STRING_PATTERN));
        } catch (IllegalArgumentException e) {
            CLog.e(TAG, e.getMessage());
            return null;
        }
    }

    public final String toISO8601String(DateTime dateTime) {
        // Converted to UTC first, so the literal Z suffix holds.
        String dateTime2 = dateTime.withZone(DateTimeZone.UTC).toString("yyyy-MM-dd'T'HH:mm:ss'Z'");
        return dateTime2;
    }
}
