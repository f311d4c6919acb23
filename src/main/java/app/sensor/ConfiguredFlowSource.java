/*
 * Fans records pushed into one shared flow out to three views: every record, and two filtered
 * subsets. Each view is wrapped in MappedFlow together with this source and a distinct index of 0,
 * 1 or 2. All views subscribe to the same channel, so each emitted record reaches every active
 * collector of every view.
 */
package app.sensor;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

public final class ConfiguredFlowSource implements FlowSource {
    public final LocationPlaybackCodec converter;
    /**
     * No replay and a one-slot extra buffer. When that slot is full, emitters suspend instead of
     * dropping records, so a slow collector slows producers; with no subscribers at all, emitted
     * records are simply lost.
     */
    public final kotlinx.coroutines.flow.MutableSharedFlow channel;

    public ConfiguredFlowSource(LocationPlaybackCodec converter) {
        SensorHelpers.checkParameterNotNull(converter, "converter");
        this.converter = converter;
        this.channel = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    }

    /**
     * The unfiltered view, with index 0. Because nothing is replayed, a collector sees only
     * records emitted after it subscribes.
     */
    @Override
    public Flow observe() {
        kotlinx.coroutines.flow.MutableSharedFlow flow = this.channel;
        return new MappedFlow(flow, this, 0);
    }

    @Override
    public Flow observeChanges(SensorReading config) {
        SensorHelpers.checkParameterNotNull(config, "config");
        kotlinx.coroutines.flow.MutableSharedFlow flow = this.channel;
        // config is only null-checked; the stream filters are fixed whatever config holds. This
        // one passes the records of stream C.
        Flow filtered = new Flow() {
            @Override
            public Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
                return flow.collect(new LocationRecordFilter(collector), continuation);
            }
        };
        return new MappedFlow(filtered, this, 1);
    }

    @Override
    public Flow observeReading(SensorReading config) {
        SensorHelpers.checkParameterNotNull(config, "config");
        kotlinx.coroutines.flow.MutableSharedFlow flow = this.channel;
        // Passes the records of stream B and untagged ones.
        Flow filtered = new Flow() {
            @Override
            public Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
                return flow.collect(new RecordedLocationFilter(collector), continuation);
            }
        };
        return new MappedFlow(filtered, this, 2);
    }
}
