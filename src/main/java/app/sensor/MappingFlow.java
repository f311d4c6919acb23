/*
 * Flow that, for each collection, wraps the downstream collector in a mapping collector chosen by
 * variant and then collects the upstream into it. No mapping runs until a collector subscribes.
 * The mapper is cast to UiEventSource for variants 0 and 1, and to SensorContext for all others.
 */
package app.sensor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Variants 0 and 1 wrap the downstream collector in ScreenStateMapper and UiTupleMapper, variant 2
 * in InfractionDataCollector. Any other value wraps it in BooleanIntCollector.
 */
public final class MappingFlow implements Flow {
    public final int variant;
    public final Flow upstream;
    /**
     * Held as Object, so a mapper of the wrong type for the variant fails with ClassCastException
     * only when collect is called.
     */
    public final Object mapper;

    public MappingFlow(Flow upstream, Object mapper, int variant) {
        this.variant = variant;
        this.upstream = upstream;
        this.mapper = mapper;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Flow upstream = this.upstream;
        Object mapper = this.mapper;
        switch (this.variant) {
            case 0:
                collect = upstream.collect(new ScreenStateMapper(flowCollector, (UiEventSource) mapper), continuation);
                // A suspended upstream collect returns the COROUTINE_SUSPENDED marker, which must
                // be passed back unchanged so the caller suspends; any other result means
                // collection finished, and Unit is returned instead.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return collect;
            case 1:
                collect = upstream.collect(new UiTupleMapper(flowCollector, (UiEventSource) mapper), continuation);
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return collect;
            case 2:
                collect = upstream.collect(new InfractionDataCollector(flowCollector, (SensorContext) mapper), continuation);
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return collect;
            default:
                collect = upstream.collect(new BooleanIntCollector(flowCollector, (SensorContext) mapper), continuation);
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return collect;
        }
    }
}
