/*
 * Emits UI tuples from a tick stream. Ticks are mapped, buffered and mapped again, with the engine
 * clock returned by getClock.
 */
package app.sensor;

import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.FlowKt;

public final class UiTickFlowSource extends Collector implements UiEventSource {
    public final TickSource tickSource;
    public final TimedValue filterEngineTimeProvider;

    public UiTickFlowSource(TickSource tickSource, TimedValue timedValue) {
        SensorHelpers.checkParameterNotNull(tickSource, "screenStateWrapper");
        SensorHelpers.checkParameterNotNull(timedValue, "filterEngineTimeProvider");
        this.tickSource = tickSource;
        this.filterEngineTimeProvider = timedValue;
    }

    // The clock that stamps each UiTuple (MappingFlow2 mode 1).
    @Override
    public final TimedValue getClock() {
        return this.filterEngineTimeProvider;
    }

    @Override // app.sensor.Collector
    public final Flow createFlow(CollectorConfiguration configuration) {
        // Throws ClassCastException for any configuration other than a UiTupleConfig.
        UiTupleConfig uiTupleConfig = (UiTupleConfig) configuration;
        // Ticks are requested every 10 000 ms. The SUSPEND buffer between the two MappingFlow2
        // stages pauses the tick source instead of dropping ticks when downstream lags.
        return new MappingFlow2(FlowKt.buffer(new MappingFlow2(this.tickSource.observeTicks(TimeUnit.SECONDS.toMillis(10L)), this, 0), Channel.BUFFERED, BufferOverflow.SUSPEND), this, 1);
    }
}
