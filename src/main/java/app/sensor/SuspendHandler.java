/*
 * One suspending callback that receives an ExternalEventRecorder and completes with Unit.
 */
package app.sensor;

import app.events.ExternalEventRecorder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SuspendHandler {
    Object handle(ExternalEventRecorder externalEventRecorder, Continuation<? super Unit> continuation);
}
