/*
 * Suspend operations that start, stop and reset a component or schedule an upload, each completing
 * with Unit.
 */
package app.sensor;

import kotlin.coroutines.Continuation;

public interface LifecycleController {
    Object reset(Continuation<? super kotlin.Unit> continuation);

    Object scheduleUpload(Continuation<? super kotlin.Unit> continuation);

    Object start(Continuation<? super kotlin.Unit> continuation);

    Object stop(Continuation<? super kotlin.Unit> continuation);
}
