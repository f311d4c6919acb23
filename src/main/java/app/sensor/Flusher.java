/*
 * A single suspending flush operation that completes with Unit.
 */
package app.sensor;

import kotlin.Unit;

public interface Flusher {
    Object flush(kotlin.coroutines.Continuation<? super Unit> continuation);
}
