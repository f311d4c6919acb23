/*
 * Decorates another flow source so that each item on its change and reading flows also runs a
 * per-item action. Each action lambda receives this object, which holds the recorder sink and
 * converter. The plain observe flow is passed through untouched.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.RecordedLocationLambda;
import com.dratetec.mobilesdk.sensorengine.internal.StopRecordingLambda;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class RecordingSensorSource implements FlowSource {

    public final FlowSource delegate;
    public final PayloadListener recorderSink;
    public final LocationPlaybackCodec converter;

    public RecordingSensorSource(FlowSource delegate, PayloadListener recorderSink, LocationPlaybackCodec converter) {
        SensorHelpers.checkParameterNotNull(delegate, "delegate");
        SensorHelpers.checkParameterNotNull(recorderSink, "recorderSink");
        SensorHelpers.checkParameterNotNull(converter, "converter");
        this.delegate = delegate;
        this.recorderSink = recorderSink;
        this.converter = converter;
    }

    @Override
    public Flow observeChanges(SensorReading config) {
        SensorHelpers.checkParameterNotNull(config, "config");
        Flow result = this.delegate.observeChanges(config);
        // onEach runs the lambda before re-emitting each item, so downstream sees an item only
        // after its action completes; an exception in the action ends the flow for that collector.
        return FlowKt.onEach(
            result,
            new RecordedLocationLambda(this, null)
        );
    }

    @Override
    public Flow observeReading(SensorReading config) {
        SensorHelpers.checkParameterNotNull(config, "config");
        Flow result = this.delegate.observeReading(config);
        return FlowKt.onEach(
            result,
            new StopRecordingLambda(this, null)
        );
    }

    @Override
    public Flow observe() {
        return this.delegate.observe();
    }
}
