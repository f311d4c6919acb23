/*
 * Suspending start operation, completed through a Kotlin continuation with Unit.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface Startable3 {
    public abstract Object start(Continuation<? super Unit> continuation);
}
