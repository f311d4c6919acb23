/*
 * Exposes phone state updates as a read-only shared flow.
 */
package app.sensor;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class ConverterFlow implements PhoneStateSource {
    public final PhoneDataStore converter;
    /**
     * Replay is 0, so a new subscriber sees only values emitted after it subscribes. The one-slot
     * extra buffer with SUSPEND makes an emitter wait once that slot is full and a subscriber
     * lags.
     */
    public final MutableSharedFlow sharedFlow;

    @Override
    public final Flow observe() {
        return kotlinx.coroutines.flow.FlowKt.asSharedFlow(this.sharedFlow);
    }

    @Override
    public final Flow observeWithPeriod(long j) {
        // Returns the same shared flow as observe, whatever the period.
        return kotlinx.coroutines.flow.FlowKt.asSharedFlow(this.sharedFlow);
    }

    public ConverterFlow(PhoneDataStore converter) {
        Intrinsics.checkNotNullParameter(converter, "converter");
        this.converter = converter;
        this.sharedFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    }
}
