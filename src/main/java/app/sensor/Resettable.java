/*
 * Suspending reset operation, completed through a Kotlin continuation with Unit.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface Resettable {
    public abstract Object reset(Continuation<? super Unit> continuation);
}
