/*
 * Suspending sink that records one ExternalDiagnosticEvent per call.
 */
package app.events;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ExternalEventRecorder
{
    Object record(ExternalDiagnosticEvent e, Continuation<? super Unit> continuation);
}
