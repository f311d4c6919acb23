/*
 * Suspend-style task whose run yields Unit or COROUTINE_SUSPENDED and finishes through the
 * continuation.
 */
package app.sensor;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface SuspendTask2 {
    Object run(Continuation<? super Unit> continuation);
}
