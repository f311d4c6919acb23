package app.sensor;

/**
 * Forwards observeSensor unchanged to a required, non-null delegate.
 */
public final class DelegatingSensorFlow implements SensorFlow {
    public final SensorFlow delegate;

    public DelegatingSensorFlow(SensorFlow sensorFlow) {
        SensorHelpers.parameterNotNull(sensorFlow, "delegate");
        this.delegate = sensorFlow;
    }

    @Override
    public final kotlinx.coroutines.flow.Flow observeSensor(long value) {
        return this.delegate.observeSensor(value);
    }
}
