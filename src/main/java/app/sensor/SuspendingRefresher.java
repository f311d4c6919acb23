/*
 * Suspending contract for one refresh pass that completes with Unit.
 */
package app.sensor;

import kotlin.coroutines.Continuation;

public interface SuspendingRefresher {
    Object refreshOnce(Continuation<? super kotlin.Unit> continuation);
}
