package com.talvario.sdk.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time zone texts for logs and the config tuple.
 */
public final class TimeZoneUtils {

    /** An ISO 8601 date and time with the zone offset, e.g. 2024-05-01T08:30:00-0400. */
    public static final DateFormat ISO_8610_DATEFORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

    private TimeZoneUtils() {
    }

    /**
     * The short name of the device's time zone as it stands at the time given, daylight saving
     * included, e.g. "EDT" in summer and "EST" in winter.
     */
    public static String getTZStringWithDST(long timeMs) {
        TimeZone tz = TimeZone.getDefault();
        return tz.getDisplayName(tz.inDaylightTime(new Date(timeMs)), TimeZone.SHORT, Locale.US);
    }
}
