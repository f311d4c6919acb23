/*
 * Holds a shared flow with no replay and one buffer slot, and lets callers observe it read-only;
 * while subscribers lag, a second emission suspends its emitter until the buffered one is taken.
 */
package app.sensor;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

public final class ConvertedEventFlow implements StatusFlowProvider {
    public final DisplayStateMapper converter;
    public final kotlinx.coroutines.flow.MutableSharedFlow sharedFlow;

    public ConvertedEventFlow(DisplayStateMapper converter) {
        SensorHelpers.checkParameterNotNull(converter, "converter");
        this.converter = converter;
        this.sharedFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    }

    @Override
    public final Flow observe() {
        // Hands out a read-only view, so observers cannot emit into the flow.
        return kotlinx.coroutines.flow.FlowKt.asSharedFlow(this.sharedFlow);
    }
}
