/*
 * Suspending lookup that yields a String identifier.
 */
package app.sensor;

import kotlin.coroutines.Continuation;

public interface IdentifierProvider {
    Object fetchId(Continuation<? super String> continuation);
}
