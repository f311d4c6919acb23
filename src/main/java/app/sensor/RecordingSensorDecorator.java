package app.sensor;

import kotlin.jvm.functions.Function1;

/**
 * Wraps another factory and substitutes a forwarding function for the caller's extractData. The
 * forwarder uses this decorator's converter and recorderSink.
 */
public final class RecordingSensorDecorator implements SensorTypeFlowFactory {
    public final SensorTypeFlowFactory delegate;
    public final SensorDataConverter converter;
    public final PayloadListener recorderSink;

    public RecordingSensorDecorator(SensorTypeFlowFactory delegate2, PayloadListener recorderSink2, SensorDataConverter converter2) {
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
        Function1 forwarder = event -> {
            // Each event is handed to the recorder before the caller's extraction runs.
            this.recorderSink.deliver(this.converter.toRecorded((android.hardware.SensorEvent) event));
            return extractData.invoke(event);
        };
        return this.delegate.createFlow(sensorType, config, forwarder);
    }
}
