package app.sensor;

import kotlin.jvm.functions.Function1;

import com.dratetec.mobilesdk.sensorengine.internal.SensorEventForwarder;

/**
 * Wraps another factory and substitutes a SensorEventForwarder for the caller's extractData. The
 * forwarder receives this decorator, giving it access to converter and recorderSink.
 */
public final class RecordingSensorDecorator implements SensorFlowFactory2 {
    public final SensorFlowFactory2 delegate;
    public final SensorDataConverter converter;
    public final PayloadListener recorderSink;

    public RecordingSensorDecorator(SensorFlowFactory2 delegate2, PayloadListener recorderSink2, SensorDataConverter converter2) {
        SensorHelpers.checkParameterNotNull(delegate2, "delegate");
        SensorHelpers.checkParameterNotNull(recorderSink2, "recorderSink");
        SensorHelpers.checkParameterNotNull(converter2, "converter");
        this.delegate = delegate2;
        this.recorderSink = recorderSink2;
        this.converter = converter2;
    }

    @Override
    public kotlinx.coroutines.flow.Flow createFlow(int sensorType, SamplingConfiguration config, Function1 extractData) {
        SensorHelpers.checkParameterNotNull(config, "config");
        SensorHelpers.checkParameterNotNull(extractData, "extractData");
        // sensorType and config reach the delegate unchanged. Only the extraction function is
        // replaced.
        SensorEventForwarder forwarder = new SensorEventForwarder(this, extractData);
        return this.delegate.createFlow(sensorType, config, forwarder);
    }
}
