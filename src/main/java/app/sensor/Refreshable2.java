/*
 * One Kotlin suspend-style refresh call that completes with Unit.
 */
package app.sensor;

import kotlin.Unit;

public interface Refreshable2 {
    Object refresh(kotlin.coroutines.Continuation<? super Unit> continuation);
}
