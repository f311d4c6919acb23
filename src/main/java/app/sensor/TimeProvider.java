package app.sensor;

/**
 * Wall-clock, time-zone and boot-clock readings. SystemTimeSource is the implementation; the
 * default methods give the same readings under the names that callers use.
 */
public interface TimeProvider extends TimingSource {
    long encodeTime(long time);

    int getOffsetHours(long time);

    long getCurrentTimeMillis();

    int getOffsetMillis(long time);

    long getElapsedTime();

    String getLabel();

    String getName();

    long getTimestamp();

    long getUptime();

    @Override
    default int getIndexOf(long time) {
        return getOffsetHours(time);
    }

    @Override
    default int getSlotOf(long time) {
        return getOffsetMillis(time);
    }

    @Override
    default long getOffset() {
        return getCurrentTimeMillis();
    }

    @Override
    default long getTimestampOf(long time) {
        return encodeTime(time);
    }

    /** Offset of the default time zone from UTC at the given time, in whole hours. */
    default int getZoneOffset(long time) {
        return getOffsetHours(time);
    }

    default int offsetFor(long time) {
        return getOffsetHours(time);
    }
}
