/*
 * Switchable wrapper around MetricsRegistry.INSTANCE. It forwards messages and durations only
 * while enabled. enabled starts false, so those two calls record nothing until setEnabled(true).
 */
package app.sensor;

public final class MetricsGate implements Switchable {
    public final EventSink3 delegate;

    public boolean enabled;

    @Override
    public final void logMessage(String metricName) {
        // The name is checked before the switch, so a disabled gate still rejects null.
        SensorHelpers.checkParameterNotNull(metricName, "metricName");
        if (enabled) {
            delegate.logMessage(metricName);
        }
    }

    @Override
    public final void recordDuration(String metricName, long duration) {
        SensorHelpers.checkParameterNotNull(metricName, "metricName");
        if (enabled) {
            delegate.recordDuration(metricName, duration);
        }
    }

    /**
     * Ignores the switch and forwards on every call, unlike the two methods above.
     */
    @Override
    public final void logEvent(StringEventStore recorder) {
        SensorHelpers.checkParameterNotNull(recorder, "recorder");
        delegate.logEvent(recorder);
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public MetricsGate() {
        MetricsRegistry delegate = MetricsRegistry.INSTANCE;
        SensorHelpers.checkParameterNotNull(delegate, "delegate");
        this.delegate = delegate;
    }
}
