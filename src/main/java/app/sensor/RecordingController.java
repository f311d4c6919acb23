/*
 * Declares suspending on/off control of recording, a TripRecordingState getter, and a flow for
 * observing recording changes.
 */
package app.sensor;

import kotlin.Unit;
import app.events.TripRecordingState;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface RecordingController {
    Object setRecording(boolean recording, Continuation<? super Unit> continuation);

    TripRecordingState getRecordingState();

    Flow observeRecording();
}
