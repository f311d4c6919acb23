/*
 * Exposes a status as a StateFlow, plus a suspending stop call.
 */
package app.sensor;

import kotlin.coroutines.Continuation;

public interface StateFlowController {
    kotlinx.coroutines.flow.StateFlow getStatus();

    Object stop(Continuation<? super kotlin.Unit> continuation);
}
