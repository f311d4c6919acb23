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

    default long getNow() {
        return getOffset();
    }
}
