/*
 * Suspending stop operation, completed through a Kotlin continuation with Unit.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface Stoppable {
    public abstract Object stop(Continuation<? super Unit> continuation);
}
