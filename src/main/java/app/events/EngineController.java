/*
 * Suspending Kotlin-style controls, each returning its result or the coroutine suspension marker,
 * to start an engine, apply a RecordingMode or DataChunk and toggle enabled and recording, plus
 * raw Flows of state and events.
 */
package app.events;

import com.dratetec.mobilesdk.sensorengineinterface.internal.RecordingMode;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface EngineController
{
    Object start(Continuation<? super Unit> continuation);
    Object applyConfig(RecordingMode settings, Continuation<? super Unit> continuation);
    Object setEnabled(boolean enabled, Continuation<? super Unit> continuation);
    Object applyChunk(DataChunk chunk, Continuation<? super Unit> continuation);
    Object setRecording(boolean enabled, Continuation<? super Unit> continuation);
    Flow observeState();
    Flow observeEvents();
}
