package app.events;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.h_2;

/**
 * Gives a status stream plus a one-shot status String delivered through the continuation.
 */
public interface SensorStatusSource
{
    h_2 observeStatus();
    Object fetchStatus(Continuation<? super String> continuation);
}
