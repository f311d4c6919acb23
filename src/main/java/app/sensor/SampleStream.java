/*
 * Folds pushed readings into one integer state, starting from 0 and using IntSumAction, and shares
 * that state as a StateFlow that starts eagerly in the given scope. pushReading hands each value
 * to PushReadingAction, which runs in a new coroutine so the caller does not wait. getReadings
 * turns each state into a LocationRequest2 and emits only when the positive-or-not result changes.
 * For example, the states 0, 2, 3, 0 give false, true and false.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.IntSumAction;
import com.dratetec.mobilesdk.sensorengine.internal.PushReadingAction;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SampleStream implements ReadingChannel {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final kotlinx.coroutines.flow.MutableSharedFlow pushChannel;
    public final kotlinx.coroutines.flow.SharedFlow sampleFlow;

    @Override
    public final kotlinx.coroutines.flow.Flow getReadings() {
        // Any positive sum of readings is a standing location request.
        return FlowKt.distinctUntilChanged(kotlinx.coroutines.flow.FlowKt.map(this.sampleFlow, (sum, continuation) -> new LocationRequest2(((Number) sum).intValue() > 0)));
    }

    @Override
    public final void pushReading(double v) {
        PushReadingAction pushReadingAction = new PushReadingAction(this, v, null);
        BuildersKt.launch(this.scope,
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, pushReadingAction);
    }

    public SampleStream(kotlinx.coroutines.CoroutineScope scope) {
        SensorHelpers.checkParameterNotNull(scope, "coroutineScope");

        this.scope = scope;

        // With no replay and no buffer, an emit finds either no subscriber, in which case the
        // value is lost, or suspends until each subscriber has taken it.
        this.pushChannel = kotlinx.coroutines.flow.SharedFlowKt
                .MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

        Integer initialValue = 0;
        IntSumAction action = new IntSumAction(3, null);

        this.sampleFlow = FlowKt.stateIn(kotlinx.coroutines.flow.FlowKt.scan(this.pushChannel, initialValue, action),
                        scope, kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(), 1);
    }
}
