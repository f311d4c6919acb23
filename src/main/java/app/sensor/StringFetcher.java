/*
 * Suspending lookup that yields a String from a flag and an integer.
 */
package app.sensor;

import kotlin.coroutines.Continuation;

public interface StringFetcher {
    Object fetchValue(boolean flag, int value, Continuation<? super String> continuation);
}
