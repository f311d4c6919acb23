package app.sensor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Each emitted value must be a Function1. It is called with the collector's continuation, so
 * emit stays suspended for as long as the function does.
 */
public final class InvokingCollector implements FlowCollector {
    public static final InvokingCollector INSTANCE = new InvokingCollector();

    @Override
    public final Object emit(Object function1, Continuation continuation) {
        Object invoke = ((Function1) function1).invoke(continuation);
        return invoke == CoroutineSingletons.COROUTINE_SUSPENDED ? invoke : Unit.INSTANCE;
    }
}
