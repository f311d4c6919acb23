package app.events;

import com.dratetec.mobilesdk.sensorengineinterface.internal.SensorEngineSettings;

import U4.r_2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.h_2;

/**
 * Each control call completes with r_2 through the continuation. observeState and observeEvents
 * return h_2 streams without suspending.
 */
public interface EngineController
{
    Object start(Continuation<? super r_2> continuation);
    Object applyConfig(SensorEngineSettings settings, Continuation<? super r_2> continuation);
    Object setEnabled(boolean enabled, Continuation<? super r_2> continuation);
    Object applyChunk(DataChunk chunk, Continuation<? super r_2> continuation);
    Object setRecording(boolean enabled, Continuation<? super r_2> continuation);
    h_2 observeState();
    h_2 observeEvents();
}
