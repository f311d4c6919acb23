/*
 * Decorates another PhoneStateSource. Both of its flows are passed on with an onEach step whose
 * lambda receives this instance, giving it access to the recorder sink and the converter.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.ConvertingFlowLambda;
import com.dratetec.mobilesdk.sensorengine.internal.ConvertingPeriodicFlowLambda;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class ConvertingDelegate implements PhoneStateSource {
    public final PhoneDataStore converter;
    public final PhoneStateSource delegate;
    public final PayloadListener recorderSink;

    public ConvertingDelegate(PhoneStateSource delegate, PayloadListener recorderSink, PhoneDataStore converter) {
        SensorHelpers.checkParameterNotNull(delegate, "delegate");
        SensorHelpers.checkParameterNotNull(recorderSink, "recorderSink");
        SensorHelpers.checkParameterNotNull(converter, "converter");
        this.delegate = delegate;
        this.recorderSink = recorderSink;
        this.converter = converter;
    }

    @Override
    public final Flow observe() {
        // onEach leaves emitted values unchanged. The lambda runs before each value goes
        // downstream, and an exception thrown in it ends the flow.
        return FlowKt.onEach(this.delegate.observe(), new ConvertingFlowLambda(this, null));
    }

    @Override
    public final Flow observeWithPeriod(long period) {
        return FlowKt.onEach(this.delegate.observeWithPeriod(period), new ConvertingPeriodicFlowLambda(this, null));
    }
}
