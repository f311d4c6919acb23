/*
 * Observes the recording flag as a Flow and sets it through a suspending call.
 */
package app.events;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface RecordingSource
{
    Flow observeRecording();
    Object setRecording(boolean recording, Continuation<? super Unit> continuation);
}
