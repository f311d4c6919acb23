package app.events;

import U4.r_2;
import kotlin.coroutines.Continuation;

/**
 * Kotlin suspend-style: completion is reported through the continuation as r_2.
 */
public interface ExternalEventRecorder
{
    Object record(ExternalDiagnosticEvent e, Continuation<? super r_2> continuation);
}
