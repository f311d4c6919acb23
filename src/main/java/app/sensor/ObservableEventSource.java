/*
 * Serves activity-recognition event streams: one hot shared flow for interval requests, and fresh
 * cold flows for delay and enabled requests.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.DelayFlowBuilder;
import com.dratetec.mobilesdk.sensorengine.internal.EnabledFlowBuilder;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class ObservableEventSource implements ActivityRecognitionSource {
    public final MutableSharedFlow eventFlow;
    public final ActivityResultConverter converter;

    public ObservableEventSource(ActivityResultConverter converter) {
        SensorHelpers.checkParameterNotNull(converter, "converter");
        this.converter = converter;
        // There is no replay, so a late collector misses earlier events. One extra buffer slot is
        // kept, after which emitters suspend until slow collectors catch up.
        this.eventFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    }

    @Override public final Flow observeInterval(long intervalMillis) {
        // intervalMillis is ignored; every caller gets the same shared flow.
        return this.eventFlow;
    }

    @Override public final Flow observeDelay(long delayMs) {
        // delayMs is not handed to the builder, so collection runs the same block whatever the
        // argument.
        DelayFlowBuilder flowBuilder = new DelayFlowBuilder(2, null);
        return kotlinx.coroutines.flow.FlowKt.flow(flowBuilder);
    }

    @Override public final Flow observeEnabled(boolean enabled) {
        EnabledFlowBuilder flowBuilder = new EnabledFlowBuilder(2, null);
        return kotlinx.coroutines.flow.FlowKt.flow(flowBuilder);
    }
}
