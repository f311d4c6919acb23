/*
 * Triggers an upload through a single suspending call that takes no arguments.
 */
package app.events;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ForceUploader
{
    Object upload(Continuation<? super Unit> continuation);
}
