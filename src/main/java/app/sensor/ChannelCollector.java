/*
 * A collector whose combined output is whatever gets sent into its own channel, while its
 * per-configuration flow emits nothing. The channel is the only state the two flow methods touch.
 */
package app.sensor;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class ChannelCollector extends Collector {
    public final kotlinx.coroutines.channels.Channel channel;
    public final ThresholdProvider batteryInfo;
    public final TimedValue filterEngineTimeProvider;
    public final TimingSource timeProvider;

    public ChannelCollector(final TimingSource timeProvider, final TimedValue filterEngineTimeProvider, final ThresholdProvider batteryInfo) {
        super();
        SensorHelpers.checkParameterNotNull(timeProvider, "timeProvider");
        SensorHelpers.checkParameterNotNull(filterEngineTimeProvider, "filterEngineTimeProvider");
        SensorHelpers.checkParameterNotNull(batteryInfo, "batteryInfo");
        this.timeProvider = timeProvider;
        this.filterEngineTimeProvider = filterEngineTimeProvider;
        this.batteryInfo = batteryInfo;
        // Capacity 0 with SUSPEND makes a rendezvous channel: each send suspends until a collector
        // of combinedFlow takes the element.
        this.channel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
    }

    @Override
    public Flow createFlow(final CollectorConfiguration flowConfig) {
        return kotlinx.coroutines.flow.FlowKt.emptyFlow();
    }

    @Override
    public Flow combinedFlow() {
        // consumeAsFlow allows a single collection; collecting the returned flow a second time
        // throws IllegalStateException.
        return FlowKt.consumeAsFlow(this.channel);
    }
}
