/*
 * Contract for a buffer that can be flushed by suspending and stopped.
 */
package app.sensor;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface SessionBuffer {
    Object flush(Continuation<? super Unit> continuation);

    void stop();
}
