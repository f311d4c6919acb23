/*
 * A single shared flow collector that expects every emitted value to be a no-argument suspend
 * function, taken here as a Function1 of the Continuation.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendingEmitter implements FlowCollector {
    public static final SuspendingEmitter instance = new SuspendingEmitter();

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        Object invoke = ((Function1) obj).invoke(continuation);
        // Returning the COROUTINE_SUSPENDED marker makes the caller suspend. Any other result is
        // dropped and Unit is returned.
        return invoke == CoroutineSingletons.COROUTINE_SUSPENDED ? invoke : Unit.INSTANCE;
    }
}
