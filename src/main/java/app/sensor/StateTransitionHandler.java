package app.sensor;

import kotlin.coroutines.Continuation;

/**
 * Suspending hooks that run a block on entering or leaving a state.
 */
public interface StateTransitionHandler {
    <R> Object onEnter(kotlin.jvm.functions.Function1 block, Continuation<? super R> continuation);
    <R> Object onExit(kotlin.jvm.functions.Function1 block, Continuation<? super R> continuation);
}
