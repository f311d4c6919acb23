package app.sensor;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

public final class ConfiguredFlowSource implements FlowSource {
    public final LocationPlaybackCodec converter;
    public final kotlinx.coroutines.flow.MutableSharedFlow channel;

    public ConfiguredFlowSource(LocationPlaybackCodec converter) {
        SensorHelpers.checkParameterNotNull(converter, "converter");
        this.converter = converter;
        // All three observe methods share this single channel; on overflow the emitter suspends
        // rather than dropping values.
        this.channel = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    }

    @Override
    public Flow observe() {
        kotlinx.coroutines.flow.MutableSharedFlow flow = this.channel;
        return new MappedFlow(flow, this, 0);
    }

    @Override
    public Flow observeBatched(SensorReading config) {
        SensorHelpers.checkParameterNotNull(config, "config");
        kotlinx.coroutines.flow.MutableSharedFlow flow = this.channel;
        // config is only null-checked; the wrapper arguments 15 and 20 are fixed whatever config
        // holds.
        return new MappedFlow(new androidx.datastore.core.m_2(flow, 15), this, 1);
    }

    @Override
    public Flow observeWithConfig(SensorReading config) {
        SensorHelpers.checkParameterNotNull(config, "config");
        kotlinx.coroutines.flow.MutableSharedFlow flow = this.channel;
        return new MappedFlow(new androidx.datastore.core.m_2(flow, 20), this, 2);
    }
}
