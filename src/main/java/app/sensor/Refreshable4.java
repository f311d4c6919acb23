/*
 * Contract for a refresh step called from Kotlin coroutines, completing with Unit.
 */
package app.sensor;

import kotlin.coroutines.Continuation;

public interface Refreshable4 {
    Object refresh(Continuation<? super kotlin.Unit> continuation);
}
