/*
 * Suspend callback that receives a time value and completes with Unit.
 */
package app.sensor;

import kotlin.coroutines.Continuation;

public interface TickListener {
    Object onTick(long time, Continuation<? super kotlin.Unit> continuation);
}
