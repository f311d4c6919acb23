/*
 * A single suspending action with no arguments that completes with Unit.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SuspendAction4 {
    Object suspendAction(Continuation<? super Unit> continuation);
}
