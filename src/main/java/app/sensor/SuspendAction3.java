/*
 * Single suspending action with no arguments that completes with Unit.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SuspendAction3 {
    Object run(Continuation<? super Unit> continuation);
}
