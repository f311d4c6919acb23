/*
 * Sends every timed-flow request, with the same interval, straight to the wrapped audio state
 * source and adds nothing of its own.
 */
package app.sensor;

import kotlinx.coroutines.flow.Flow;

public final class DelegatingFlowSource2 implements AudioStateSource {
    public final AudioStateSource delegate;

    public DelegatingFlowSource2(AudioStateSource delegate) {
        SensorHelpers.checkParameterNotNull(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public final Flow getTimedFlow(long interval) {
        return this.delegate.getTimedFlow(interval);
    }
}
