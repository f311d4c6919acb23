package app.events;

import U4.r_2;
import kotlin.coroutines.Continuation;

/**
 * Entry point: start takes the configuration, the accessors return sub-components, and
 * setRecordingEnabled completes with r_2 through the continuation.
 */
public interface SensorEngine
{
    Object start(SensorEngineConfiguration config, Continuation<? super r_2> continuation);
    UriSink getUriSink();
    RecordingSource getState();
    UriRouter getUriRouter();
    UploadController getUploadController();
    EngineStatus getStatus();
    ExternalEventRecorder getRecorder();
    SensorStorage getStorage();
    StatusFlowProvider getStatusFlow();
    EngineController getController();
    ListenerRegistry getListeners();
    SyncTrigger getSync();
    ForceUploader getForceUploader();
    Object setRecordingEnabled(boolean enabled, Continuation<? super r_2> continuation);
}
