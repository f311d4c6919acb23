/*
 * A single suspending wait, called from Java with an explicit continuation.
 */
package app.sensor;

import kotlin.coroutines.Continuation;

public interface Awaitable {
    Object await(Continuation<? super kotlin.Unit> continuation);
}
