/*
 * A Flow that, when collected, collects its source through one of five wrapping collectors chosen
 * by mode, each given the downstream collector and the mapper. Nothing runs at construction; each
 * collect call starts a new collection of the source.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    public final int mode;
    public final Flow source;
    /**
     * Typed as Object because each mode casts it to a different type; a mapper that does not match
     * its mode throws ClassCastException when collect runs, not at construction.
     */
    public final Object mapper;

    public MappedFlow(final Flow source, final Object mapper, final int mode) {
        super();
        this.mode = mode;
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public Object collect(final FlowCollector flowCollector, final Continuation continuation) {
        final Object instance = Unit.INSTANCE;
        final int mode = this.mode;
        final Flow source = this.source;
        final Object mapper = this.mapper;
        // mode selects which collector wraps the downstream one
        switch (mode) {
            case 0: {
                final Object collect = source.collect(new LocationSampleMapper(flowCollector, (ConfiguredFlowSource) mapper), continuation);
                // A suspended upstream collect passes COROUTINE_SUSPENDED up so the caller
                // suspends too; any other outcome completes with Unit.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : instance;
            }
            case 1: {
                final Object collect = source.collect(new LocationTupleMapper(flowCollector, (ConfiguredFlowSource) mapper), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : instance;
            }
            case 3: {
                // Mode 3 is the only branch needing a LocationFlowMapper, and mode 5 the only one
                // needing a BroadcastPowerStateFlow.
                final Object collect = source.collect(new LocationDataCollector(flowCollector, (LocationFlowMapper) mapper), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : instance;
            }
            case 5: {
                final Object collect = source.collect(new DeviceIdleEmitter(flowCollector, (BroadcastPowerStateFlow) mapper), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : instance;
            }
            // Every other mode, 2 in practice, ends up here.
            default: {
                final Object collect = source.collect(new RecordedLocationMapper(flowCollector, (ConfiguredFlowSource) mapper), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : instance;
            }
        }
    }
}
