/*
 * Flow that wraps a source flow. On collect it passes each value to the downstream collector
 * through one of two mapper collectors, chosen by the stored mode, both built with the same
 * UiEventSource.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappingFlow2 implements Flow {
    /**
     * Fixed at construction, so one instance always picks the same mapper: 0 picks the
     * screen-state mapper, and 1 or -3 both pick the tuple mapper.
     */
    public final int mode;
    public final Flow source;
    public final UiEventSource transform;

    public MappingFlow2(Flow flow, UiEventSource transform, int mode) {
        this.mode = mode;
        this.source = flow;
        this.transform = transform;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object unit = Unit.INSTANCE;
        int mode = this.mode;
        Flow flow = this.source;
        UiEventSource transform = this.transform;
        // Mode 0 uses ScreenStateMapper, and every other value uses UiTupleMapper.
        // The suspension marker is passed through; otherwise collection finished and unit is
        // returned.
        switch (mode) {
            case 0:
                // Each collect call makes a new mapper collector, so separate collections never
                // share one.
                Object collect = flow.collect(new ScreenStateMapper(flowCollector, transform), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : unit;
            default:
                Object collect2 = flow.collect(new UiTupleMapper(flowCollector, transform), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : unit;
        }
    }
}
