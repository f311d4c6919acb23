/*
 * Produces cold delayed tick flows, each built from TickerFlow with the stored time source.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.TickerFlow;

import kotlinx.coroutines.flow.Flow;

public final class TimedFlowSource implements DelayedFlowSource {
    public final TimingSource timeProvider;

    public TimedFlowSource(TimingSource timingSource) {
        SensorHelpers.checkParameterNotNull(timingSource, "timeProvider");
        this.timeProvider = timingSource;
    }

    /**
     * Each collection runs a new TickerFlow with this source and the given delay, so collectors
     * never share timing state.
     */
    @Override
    public Flow observeDelayed(long delay) {
        return kotlinx.coroutines.flow.FlowKt.flow(new TickerFlow(this, delay, null));
    }
}
