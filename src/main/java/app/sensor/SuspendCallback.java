package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * A suspend step of the engine start seen from Java; run takes the caller's continuation.
 */
public interface SuspendCallback {
    Object run(Continuation<? super Unit> continuation);
}
