/*
 * Suspending action with no input that completes with Unit.
 */
package app.sensor;

import kotlin.coroutines.Continuation;

public interface SuspendAction7 {
    Object execute(Continuation<? super kotlin.Unit> continuation);
}
