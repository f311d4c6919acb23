package app.events;

import U4.r_2;
import kotlin.coroutines.Continuation;

/**
 * Suspend-style trigger; completion arrives through the continuation as r_2.
 */
public interface ForceUploader
{
    Object upload(Continuation<? super r_2> continuation);
}
