/*
 * Flow that collects its upstream through one of three wrapping collectors, chosen by an index
 * fixed at construction. Each collector gets the downstream sink and the same transform. Index 0
 * and 1 select their own collectors; any other value falls through to the third.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SwitchingFlow implements Flow {

    public final int index;
    public final Flow upstream;
    public final HeartbeatTrigger2 transform;

    public SwitchingFlow(Flow upstream, HeartbeatTrigger2 transform, int index) {
        this.index = index;
        this.upstream = upstream;
        this.transform = transform;
    }

    @Override
    public Object collect(FlowCollector sink, Continuation continuation) {
        Object result;
        switch (this.index) {
            case 0:
                result = this.upstream.collect(new IntentEventCollector(sink, this.transform), continuation);
                break;
            case 1:
                result = this.upstream.collect(new IntentToEventMapper(sink, this.transform), continuation);
                break;
            default:
                result = this.upstream.collect(new OptionalValueFilter(sink, this.transform), continuation);
                break;
        }
        // The suspension marker is returned as is so the caller suspends; otherwise Unit is
        // returned once collection has finished.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
