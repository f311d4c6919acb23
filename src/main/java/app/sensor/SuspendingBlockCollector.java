package app.sensor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

/* Runs each emitted suspend block as it is collected. */
public final class SuspendingBlockCollector implements FlowCollector {
    public static final SuspendingBlockCollector INSTANCE = new SuspendingBlockCollector();

    @Override
    public final Object emit(Object block, Continuation continuation) {
        // If the block suspends, COROUTINE_SUSPENDED is passed up so the caller resumes later.
        // Otherwise the block's result is dropped and kotlin.Unit.INSTANCE returned.
        Object invoke = ((kotlin.jvm.functions.Function1) block).invoke(continuation);
        return invoke == CoroutineSingletons.COROUTINE_SUSPENDED ? invoke : kotlin.Unit.INSTANCE;
    }
}
