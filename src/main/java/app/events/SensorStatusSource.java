/*
 * Exposes status both as a Flow and as a one-shot suspending string fetch.
 */
package app.events;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface SensorStatusSource
{
    Flow observeStatus();
    Object fetchStatus(Continuation<? super String> continuation);
}
