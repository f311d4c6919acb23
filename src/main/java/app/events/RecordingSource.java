package app.events;

import U4.r_2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.h_2;

/**
 * observeRecording returns an h_2 stream. setRecording completes with r_2 through the
 * continuation.
 */
public interface RecordingSource
{
    h_2 observeRecording();
    Object setRecording(boolean recording, Continuation<? super r_2> continuation);
}
