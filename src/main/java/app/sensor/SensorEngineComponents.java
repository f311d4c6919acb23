package app.sensor;

import app.events.ExternalEventRecorder;
import app.events.EngineController;
import app.events.EngineStatus;
import app.events.ForceUploader;
import app.events.ListenerRegistry;
import app.events.RecordingSource;
import app.events.StatusFlowProvider;
import app.events.SensorStorage;
import app.events.SyncTrigger;
import app.events.UploadController;
import app.events.UriRouter;
import app.events.UriSink;

import kotlin.coroutines.Continuation;

/**
 * Groups the engine's outward parts. Each getter returns one component.
 */
public interface SensorEngineComponents {
    RecordingSource getRecordingSource();
    SyncTrigger getSyncTrigger();
    EngineController getEngineController();
    SensorStorage getSensorStorage();
    UploadController getUploadController();
    UriSink getUriSink();
    ListenerRegistry getListenerRegistry();
    UriRouter getUriRouter();
    EngineStatus getEngineStatus();
    StatusFlowProvider getStatusFlowProvider();
    ExternalEventRecorder getExternalEventRecorder();
    ForceUploader getForceUploader();

    /**
     * start and setRecording suspend. Per Kotlin coroutine convention, completion arrives through
     * the continuation.
     */
    Object start(Continuation<? super kotlin.Unit> continuation);
    Object setRecording(boolean enabled, Continuation<? super kotlin.Unit> continuation);
}
