/*
 * Flow that re-emits a source flow through one of two collector wrappers, each given the same
 * TimeoutFlowProvider. Mode 0 picks TelephonyEventMapper and every other mode picks
 * TelephoneEventMapper. Nothing is collected until collect is called, and each call collects the
 * source anew.
 */
package app.sensor;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SwitchingFlow3 implements kotlinx.coroutines.flow.Flow {
    public final int mode;
    public final kotlinx.coroutines.flow.Flow source;
    public final TimeoutFlowProvider transform;

    public SwitchingFlow3(kotlinx.coroutines.flow.Flow source,
                          TimeoutFlowProvider transform,
                          int mode) {
        this.mode = mode;
        this.source = source;
        this.transform = transform;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector,
                                kotlin.coroutines.Continuation continuation) {
        Object unit = kotlin.Unit.INSTANCE;
        int mode = this.mode;
        kotlinx.coroutines.flow.Flow source = this.source;
        TimeoutFlowProvider transform = this.transform;

        switch (mode) {
            case 0: {
                Object o = source.collect(
                        new TelephonyEventMapper(collector, transform), continuation);
                // A suspended source collect passes COROUTINE_SUSPENDED upward; otherwise the
                // source's result is replaced by Unit.
                return o == CoroutineSingletons.COROUTINE_SUSPENDED ? o : unit;
            }
            default: {
                Object o = source.collect(
                        new TelephoneEventMapper(collector, transform), continuation);
                return o == CoroutineSingletons.COROUTINE_SUSPENDED ? o : unit;
            }
        }
    }
}
