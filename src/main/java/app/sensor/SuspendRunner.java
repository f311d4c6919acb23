/*
 * Suspending task that takes no arguments and completes with Unit.
 */
package app.sensor;

import kotlin.coroutines.Continuation;

public interface SuspendRunner {
    Object execute(Continuation<? super kotlin.Unit> continuation);
}
