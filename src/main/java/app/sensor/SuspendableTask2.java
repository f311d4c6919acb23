/*
 * Declares one suspending task that completes without a result value.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SuspendableTask2 {
    Object execute(Continuation<? super Unit> continuation);
}
