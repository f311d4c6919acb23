package app.events;

import U4.r_2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.h_2;

/**
 * sync completes with r_2 through the continuation. observeSync returns an h_2 stream without
 * suspending.
 */
public interface SyncTrigger
{
    Object sync(Continuation<? super r_2> continuation);
    h_2 observeSync();
}
