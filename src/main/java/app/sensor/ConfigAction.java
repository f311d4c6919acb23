/*
 * Suspending action that takes a RecordingConfiguration and completes with Unit.
 */
package app.sensor;

import kotlin.coroutines.Continuation;

public interface ConfigAction {
    Object execute(RecordingConfiguration recordingConfiguration, Continuation<? super kotlin.Unit> continuation);
}
