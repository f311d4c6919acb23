/*
 * Process-wide singleton that forwards metric calls to one MetricRecorder after null-checking each
 * argument.
 */
package app.sensor;

public final class MetricsRegistry implements EventSink3 {
    public static final MetricsRegistry INSTANCE = new MetricsRegistry();
    public final MetricRecorder registry = new MetricRecorder();

    @Override
    public final void logEvent(StringEventStore recorder) {
        SensorHelpers.checkParameterNotNull(recorder, "recorder");
        MetricRecorder metricRecorder = this.registry;
        metricRecorder.getClass();
        // Each call adds the recorder to the shared recorders collection, and nothing in this
        // class removes it again.
        metricRecorder.recorders.add(recorder);
    }

    @Override
    public final void logMessage(String metricName) {
        SensorHelpers.checkParameterNotNull(metricName, "metricName");
        this.registry.logMessage(metricName);
    }

    @Override
    public final void recordDuration(String metricName, long duration) {
        SensorHelpers.checkParameterNotNull(metricName, "metricName");
        // duration is passed through unchanged, with no unit conversion or range check.
        this.registry.recordDuration(metricName, duration);
    }
}
