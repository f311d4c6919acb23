/*
 * Refreshes doze-mode state by collecting the wrapper's flow into the fixed DozeModeCollector2
 * collector until the flow finishes.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

public final class DozeModeCollector implements Refreshable {
    public final FlowSource7 dozeModeWrapper;

    public DozeModeCollector(FlowSource7 flowSource7) {
        Intrinsics.checkNotNullParameter(flowSource7, "dozeModeWrapper");
        this.dozeModeWrapper = flowSource7;
    }

    @Override
    public final Object refresh(Continuation continuation) {
        Object collect = this.dozeModeWrapper.getFlow().collect(DozeModeCollector2.INSTANCE, continuation);
        // The suspend marker is passed back unchanged so the coroutine can resume later; otherwise
        // the call ends with Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
