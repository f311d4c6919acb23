package app.sensor;

/**
 * Only a contract. Implementations define the units and origin of every long value.
 */
public interface TimingSource {
    long getElapsedTime();

    int getIndexOf(long time);

    String getLabel();

    String getName();

    long getOffset();

    int getSlotOf(long time);

    long getTimestamp();

    long getTimestampOf(long time);

    long getUptime();

    /** The current wall-clock time in milliseconds, under the names that callers use. */
    default long getNow() {
        return getOffset();
    }

    default long currentTimeMillis() {
        return getOffset();
    }

    default long currentTime() {
        return getOffset();
    }

    default long now() {
        return getOffset();
    }

    /** Offset of the default time zone from UTC at the given time. */
    default int timeZoneOffset(long time) {
        return getIndexOf(time);
    }
}
