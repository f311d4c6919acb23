/*
 * Suspending string storage, either with an explicit long value or without one.
 */
package app.sensor;

import kotlin.Unit;

public interface StringEventStore {
    Object storeWithTime(String str, long j, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object store(String str, kotlin.coroutines.Continuation<? super Unit> continuation);
}
