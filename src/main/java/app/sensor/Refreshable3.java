/*
 * Suspending contract for a refresh that completes with Unit.
 */
package app.sensor;

import kotlin.coroutines.Continuation;

public interface Refreshable3 {
    Object refresh(Continuation<? super kotlin.Unit> continuation);
}
