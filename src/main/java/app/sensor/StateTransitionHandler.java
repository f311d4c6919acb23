package app.sensor;

import kotlin.coroutines.Continuation;

/**
 * Suspending hooks that run a block on entering or leaving a state.
 */
public interface StateTransitionHandler {
    <R> Object onEnter(d5.c_2 block, Continuation<? super R> continuation);
    <R> Object onExit(d5.c_2 block, Continuation<? super R> continuation);
}
