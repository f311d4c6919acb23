/*
 * Singleton flow collector that treats each emitted value as a suspending one-argument function
 * and runs it with the collector's continuation.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class ActionCollector implements FlowCollector {

    public static final ActionCollector INSTANCE = new ActionCollector();

    @Override
    public Object emit(Object action, Continuation continuation) {
        Object resultMaybeCoroutineSuspended = ((kotlin.jvm.functions.Function1) action).invoke(continuation);
        // The suspension marker is passed back unchanged so the caller suspends; any finished
        // result is replaced by Unit.
        boolean alternativeCondition = resultMaybeCoroutineSuspended != CoroutineSingletons.COROUTINE_SUSPENDED;
        return alternativeCondition ? Unit.INSTANCE : resultMaybeCoroutineSuspended;
    }
}
