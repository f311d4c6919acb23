package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.IntSumAction;
import com.dratetec.mobilesdk.sensorengine.internal.PushReadingAction;

/**
 * Holds a state built from pushed readings and exposes it as a flow of readings.
 */
public final class SampleStream implements ReadingChannel {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final kotlinx.coroutines.flow.MutableSharedFlow pushChannel;
    public final kotlinx.coroutines.flow.SharedFlow sampleFlow;

    @Override
    public final kotlinx.coroutines.flow.Flow getReadings() {
        return FlowUtils
                .asFlow(new androidx.datastore.core.m_2(this.sampleFlow, 27));
    }

    @Override
    public final void pushReading(double v) {
        // Does not block. Each value is handed over in a coroutine launched in the scope.
        PushReadingAction pushReadingAction = new PushReadingAction(this, v, null);
        FlowUtils.launch(this.scope,
                (kotlin.coroutines.CoroutineContext) null,
                (kotlinx.coroutines.CoroutineStart) null, pushReadingAction, 3);
    }

    /**
     * The shared state and every push coroutine run in the scope given here.
     */
    public SampleStream(kotlinx.coroutines.CoroutineScope scope) {
        SensorHelpers.checkParameterNotNull(scope, "coroutineScope");

        this.scope = scope;

        this.pushChannel = kotlinx.coroutines.flow.k_2
                .b(0, 0, null, 7);

        // The shared state starts at 0 before any reading has been pushed.
        Integer initialValue = 0;
        IntSumAction action = new IntSumAction(3, null);

        this.sampleFlow = FlowUtils
                .stateIn(new kotlinx.coroutines.flow.K_2(initialValue, action,
                                this.pushChannel),
                        scope, kotlinx.coroutines.flow.Y_2.a, 1);
    }
}
