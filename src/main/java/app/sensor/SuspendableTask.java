/*
 * Single suspending action that completes with Unit.
 */
package app.sensor;

import kotlin.coroutines.Continuation;

public interface SuspendableTask {
    Object run(Continuation<? super kotlin.Unit> continuation);
}
