/*
 * A no-argument suspending task whose completion value is Unit.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SuspendTask {
    Object runSuspend(Continuation<? super Unit> continuation);
}
