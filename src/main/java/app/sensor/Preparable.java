/*
 * One Kotlin suspend-style prepare call that completes with Unit.
 */
package app.sensor;

import kotlin.Unit;

public interface Preparable {
    Object prepare(kotlin.coroutines.Continuation<? super Unit> continuation);
}
