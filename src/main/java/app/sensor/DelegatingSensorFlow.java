/*
 * Lets a TickSource sit behind another TickSource reference. The constructor rejects a null
 * delegate up front, so a wiring mistake fails when the object is built rather than on the first
 * observation.
 */
package app.sensor;

/**
 * Forwards observeTicks unchanged to a required, non-null delegate.
 */
public final class DelegatingSensorFlow implements TickSource {
    public final TickSource delegate;

    public DelegatingSensorFlow(TickSource sensorFlow) {
        SensorHelpers.parameterNotNull(sensorFlow, "delegate");
        this.delegate = sensorFlow;
    }

    @Override
    public final kotlinx.coroutines.flow.Flow observeTicks(long value) {
        return this.delegate.observeTicks(value);
    }
}
