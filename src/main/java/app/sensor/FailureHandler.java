/*
 * Exposes a flow plus a suspending refresh completing with Unit.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FailureHandler {
   kotlinx.coroutines.flow.Flow getFlow();

   Object refresh(Continuation<? super Unit> continuation);
}
