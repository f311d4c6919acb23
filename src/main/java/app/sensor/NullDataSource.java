package app.sensor;

/**
 * Filter input that enables the timestamp latency processor. It carries no settings, so there is
 * one instance.
 */
public final class NullDataSource extends FilterInput {
    public static final NullDataSource INSTANCE = new NullDataSource();
    public static final NullDataSource instance = INSTANCE;

    private NullDataSource() {
    }

    @Override
    public final String toString() {
        return "TimestampLatencyProcessorConfiguration";
    }
}
