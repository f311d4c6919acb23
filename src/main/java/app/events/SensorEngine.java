/*
 * Root facade of a sensor engine, offering a suspending start that takes a
 * SensorEngineConfiguration, a getter for each collaborator such as storage, uploads, URI routing
 * and sync, and a suspending switch for recording.
 */
package app.events;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SensorEngine
{
    Object start(SensorEngineConfiguration config, Continuation<? super Unit> continuation);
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
    Object setRecordingEnabled(boolean enabled, Continuation<? super Unit> continuation);
}
