/*
 * A single suspending refresh operation that completes with Unit.
 */
package app.sensor;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface Refreshable {
  Object refresh(Continuation<? super Unit> continuation);
}
