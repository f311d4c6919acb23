/*
 * Declares one suspending flush operation that completes with Unit.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface Flushable {
   Object flush(Continuation<? super Unit> continuation);
}
