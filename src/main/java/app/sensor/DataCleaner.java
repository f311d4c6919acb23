/*
 * Two suspending clean-up calls, clearAll and clearExpired, each completing with Unit.
 */
package app.sensor;

import kotlin.Unit;

public interface DataCleaner {
    Object clearAll(kotlin.coroutines.Continuation<? super Unit> continuation);

    Object clearExpired(kotlin.coroutines.Continuation<? super Unit> continuation);
}
