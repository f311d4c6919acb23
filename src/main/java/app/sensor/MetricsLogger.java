package app.sensor;

/**
 * Records one measurement under a metric name in the shared MetricsRegistry, where the metrics
 * collectors aggregate it.
 */
public final class MetricsLogger {
    public static final MetricsLogger INSTANCE = new MetricsLogger();

    private MetricsLogger() {
    }

    public final void record(String metricName, long value) {
        MetricsRegistry.INSTANCE.recordDuration(metricName, value);
    }
}
