/*
 * Supplies wall-clock time, time-zone offsets and names from the default TimeZone, and monotonic
 * clock readings from SystemClock.
 */
package app.sensor;

import android.os.SystemClock;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class SystemTimeSource implements TimeProvider {
    public final Converter encoder;

    public SystemTimeSource(Converter encoder) {
        SensorHelpers.checkParameterNotNull(encoder, "encoder");
        this.encoder = encoder;
    }

    @Override
    public final long encodeTime(long time) {
        Converter converter = this.encoder;
        // Passes the time through the encoder twice, the second call with an extra argument, and
        // truncates the result to long.
        return (long) converter.convert(converter.convert(time), 11);
    }

    @Override
    public final int getOffsetHours(long time) {
        // Truncates toward zero, so an offset of 5.5 hours is reported as 5.
        return (int) TimeUnit.MILLISECONDS.toHours(getOffsetMillis(time));
    }

    @Override
    public final long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public final int getOffsetMillis(long time) {
        // getOffset(time) includes any daylight saving in effect at that instant.
        return TimeZone.getDefault().getOffset(time);
    }

    @Override
    public final long getElapsedTime() {
        // Built from wall-clock milliseconds, not a monotonic clock, so the value jumps if the
        // system time is changed.
        return TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis());
    }

    @Override
    public final String getLabel() {
        String id = TimeZone.getDefault().getID();
        SensorHelpers.checkNotNullMessage(id, "getID(...)");
        return id;
    }

    @Override
    public final String getName() {
        TimeZone timeZone = TimeZone.getDefault();
        // Picks the daylight name if daylight time is in effect now, not at a given time; style 0
        // is TimeZone.SHORT.
        String displayName = timeZone.getDisplayName(timeZone.inDaylightTime(new Date()), 0, Locale.US);
        SensorHelpers.checkNotNullMessage(displayName, "getDisplayName(...)");
        return displayName;
    }

    @Override
    public final long getTimestamp() {
        return SystemClock.elapsedRealtimeNanos();
    }

    @Override
    public final long getUptime() {
        return SystemClock.elapsedRealtime();
    }
}
