/*
 * Decorates an activity-recognition source and adds one side step to its interval flow.
 * ForwardEventAction is given this decorator, so its public converter and recorderSink fields are
 * reachable from the action. The delegate, converter and sink are all required and are fixed at
 * construction.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.ForwardEventAction;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Wraps another ActivityRecognitionSource. Only interval flows pass through the forwarding wrapper; the
 * enabled and delay flows come back from the delegate unchanged.
 */
public final class RecordingSensorDecorator2 implements ActivityRecognitionSource {
    public final ActivityResultConverter converter;
    public final ActivityRecognitionSource delegate;
    public final PayloadListener recorderSink;

    @Override
    public final Flow observeEnabled(boolean isEnabled) {
        return this.delegate.observeEnabled(isEnabled);
    }

    @Override
    public final Flow observeInterval(long intervalMillis) {
        // onEach runs the action on each value before passing that value downstream. Like the
        // delegate's flow, nothing runs until the result is collected, and each call builds a new
        // wrapped flow.
        return FlowKt.onEach(this.delegate.observeInterval(intervalMillis), new ForwardEventAction(this, null));
    }

    @Override
    public final Flow observeDelay(long delayMillis) {
        return this.delegate.observeDelay(delayMillis);
    }

    /**
     * The parameters are checked for null under their field names, not their own names, before any
     * field is assigned.
     */
    public RecordingSensorDecorator2(ActivityRecognitionSource activityRecognitionSource, PayloadListener payloadListener, ActivityResultConverter activityResultConverter) {
        SensorHelpers.checkParameterNotNull(activityRecognitionSource, "delegate");
        SensorHelpers.checkParameterNotNull(payloadListener, "recorderSink");
        SensorHelpers.checkParameterNotNull(activityResultConverter, "converter");
        this.delegate = activityRecognitionSource;
        this.recorderSink = payloadListener;
        this.converter = activityResultConverter;
    }
}
