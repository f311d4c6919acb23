package app.sensor;

import kotlin.coroutines.Continuation;

/**
 * Suspending lifecycle commands. Each may return COROUTINE_SUSPENDED before it completes.
 */
public interface LifecycleController {
    Object reset(Continuation<? super U4.r_2> continuation);

    Object restart(Continuation<? super U4.r_2> continuation);

    Object start(Continuation<? super U4.r_2> continuation);

    Object stop(Continuation<? super U4.r_2> continuation);
}
