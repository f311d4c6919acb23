package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.ForwardEventAction;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Wraps another FlowProvider3. Only interval flows pass through the forwarding wrapper; the
 * enabled and delay flows come back from the delegate unchanged.
 */
public final class RecordingSensorDecorator2 implements FlowProvider3 {
    public final ActivityResultConverter converter;
    public final FlowProvider3 delegate;
    public final PayloadListener recorderSink;

    @Override
    public final Flow observeEnabled(boolean isEnabled) {
        return this.delegate.observeEnabled(isEnabled);
    }

    @Override
    public final Flow observeInterval(long intervalMillis) {
        // The forwarding action receives this decorator and wraps the delegate's interval flow,
        // not a new source.
        return FlowKt.onEach(this.delegate.observeInterval(intervalMillis), new ForwardEventAction(this, null));
    }

    @Override
    public final Flow observeDelay(long delayMillis) {
        return this.delegate.observeDelay(delayMillis);
    }

    /**
     * All three dependencies are checked for null before any field is assigned.
     */
    public RecordingSensorDecorator2(FlowProvider3 flowProvider3, PayloadListener payloadListener, ActivityResultConverter activityResultConverter) {
        SensorHelpers.checkParameterNotNull(flowProvider3, "delegate");
        SensorHelpers.checkParameterNotNull(payloadListener, "recorderSink");
        SensorHelpers.checkParameterNotNull(activityResultConverter, "converter");
        this.delegate = flowProvider3;
        this.recorderSink = payloadListener;
        this.converter = activityResultConverter;
    }
}
