/*
 * Decorates another flow factory. createFlow asks the wrapped factory for a flow at the same
 * interval and attaches an onEach step built around this instance, so every emitted event passes
 * through that step before it reaches the collector. The recorder sink and converter are stored on
 * this instance, which that step receives.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.TriggerRecordingTransform;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import kotlinx.coroutines.flow.FlowKt;

public final class TriggerSensorRecorder implements FlowFactory {
    public final FlowFactory triggerSensorWrapper;
    public final PayloadListener recorderSink;
    public final TriggerEventMapper converter;

    @Override
    @NotNull
    public final Flow createFlow(int interval) {
        Flow flow = this.triggerSensorWrapper.createFlow(interval);
        TriggerRecordingTransform lambda = new TriggerRecordingTransform(this, null);
        // onEach leaves the values unchanged; each item moves on only after the step has finished
        // with it.
        return FlowKt.onEach(flow, lambda);
    }

    public TriggerSensorRecorder(@NotNull FlowFactory triggerSensorWrapper, @NotNull PayloadListener recorderSink, @NotNull TriggerEventMapper converter) {
        SensorHelpers.checkParameterNotNull(triggerSensorWrapper, "triggerSensorWrapper");
        SensorHelpers.checkParameterNotNull(recorderSink, "recorderSink");
        SensorHelpers.checkParameterNotNull(converter, "converter");
        this.triggerSensorWrapper = triggerSensorWrapper;
        this.recorderSink = recorderSink;
        this.converter = converter;
    }
}
