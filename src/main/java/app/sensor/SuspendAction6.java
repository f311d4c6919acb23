/*
 * Suspend-style action: run returns Unit or COROUTINE_SUSPENDED and completes through the
 * continuation.
 */
package app.sensor;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface SuspendAction6 {
    Object run(Continuation<? super Unit> continuation);
}
