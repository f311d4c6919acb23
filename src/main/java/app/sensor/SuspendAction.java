package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * A suspend action seen from Java; run takes the caller's continuation and runs until done or
 * cancelled.
 */
public interface SuspendAction {
    Object run(Continuation<? super Unit> continuation);
}
