/*
 * Base for processors that transform data records within a coroutine scope, keeping one mutable
 * state flow that starts at null. Subclasses implement process, and createCollector wraps this
 * object in a mapper function.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import kotlin.coroutines.Continuation;
import com.dratetec.mobilesdk.sensorengine.internal.UpstreamMapper;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class SensorEventProcessorBase {

    public final MutableStateFlow state;
    public final CoroutineScope scope;
    public final MutableStateFlow stateFlow;

    public SensorEventProcessorBase(CoroutineScope coroutineScope) {
        this.scope = coroutineScope;
        this.stateFlow = StateFlowKt.MutableStateFlow(null);
        // Both fields refer to the same flow instance, so a value written through either one is
        // seen by both.
        this.state = stateFlow;
    }

    public kotlin.jvm.functions.Function1 createCollector() {
        return new UpstreamMapper(this);
    }

    public abstract Object process(FilterInput filterInput, BaseData baseData, Continuation<? super BaseData> dataEmitContinuation);
}
