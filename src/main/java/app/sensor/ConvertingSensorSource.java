/*
 * Decorates another status flow provider. Items pass through unchanged, but each one is first
 * handed to a MappingCollector bound to this object, which can reach the recorder sink and the
 * converter.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.MappingCollector;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class ConvertingSensorSource implements StatusFlowProvider {
    public final StatusFlowProvider delegate;
    public final PayloadListener recorderSink;
    public final DisplayStateMapper converter;

    public ConvertingSensorSource(StatusFlowProvider statusFlowProvider, PayloadListener payloadListener, DisplayStateMapper displayStateMapper) {
        SensorHelpers.checkParameterNotNull(statusFlowProvider, "delegate");
        SensorHelpers.checkParameterNotNull(payloadListener, "recorderSink");
        SensorHelpers.checkParameterNotNull(displayStateMapper, "converter");
        this.delegate = statusFlowProvider;
        this.recorderSink = payloadListener;
        this.converter = displayStateMapper;
    }

    /**
     * onEach runs the side action on each item before forwarding it downstream. The delegate's
     * flow is collected only when the returned flow is collected.
     */
    @Override
    public Flow observe() {
        Flow flowObserve = this.delegate.observe();
        MappingCollector map = new MappingCollector(this, null);
        return FlowKt.onEach(flowObserve, map);
    }
}
