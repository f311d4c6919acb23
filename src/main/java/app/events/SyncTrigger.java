/*
 * Starts a sync through a suspending call and exposes sync updates as a Flow.
 */
package app.events;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface SyncTrigger
{
    Object sync(Continuation<? super Unit> continuation);
    Flow observeSync();
}
