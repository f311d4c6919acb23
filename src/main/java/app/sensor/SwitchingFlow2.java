/*
 * A flow that hands collection on to a source flow, placing a collector built with the
 * ModeController between the source and the caller. The mode fixed at construction picks which
 * collector class is used for every collection.
 */
package app.sensor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SwitchingFlow2 implements Flow {
    public final ModeController transform;
    public final Flow sourceFlow;
    public final int mode;

    public SwitchingFlow2(Flow sourceFlow, ModeController transform, int mode) {
        this.mode = mode;
        this.sourceFlow = sourceFlow;
        this.transform = transform;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result = kotlin.Unit.INSTANCE;
        // The mode selects which collector wraps the downstream collector
        switch (this.mode) {
            // Mode 0 uses MappingFlowCollector; any other value, negatives included, uses
            // MappingEmitter.
            case 0:
                // Each call builds a new wrapping collector, so separate collections share only
                // the transform, not collector state.
                Object collect = this.sourceFlow.collect(new MappingFlowCollector(collector, this.transform), continuation);
                // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends. Any other
                // completion is replaced by kotlin.Unit.INSTANCE.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return collect;
            default:
                Object collect2 = this.sourceFlow.collect(new MappingEmitter(collector, this.transform), continuation);
                if (collect2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return collect2;
        }
    }
}
