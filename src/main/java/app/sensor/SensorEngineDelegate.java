/*
 * Wraps another SensorEngineComponents so that engine start and recording toggles run on the SDK
 * dispatcher from the provider. Four sub-components (external event recorder, recording source,
 * sync trigger and engine controller) come back wrapped together with that same provider. Every
 * other getter returns what the delegate supplies. The wrapping getters build a new wrapper on
 * each call.
 */
package app.sensor;

import app.events.EngineController;
import app.events.EngineStatus;
import app.events.ExternalEventRecorder;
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
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

public final class SensorEngineDelegate implements SensorEngineComponents {

    public final SensorEngineComponents delegate;
    public final HandlerDispatcherProvider scope;

    public SensorEngineDelegate(SensorEngineComponents delegate, HandlerDispatcherProvider scope) {
        this.delegate = delegate;
        this.scope = scope;
    }

    @Override
    public EngineStatus getEngineStatus() {
        return delegate.getEngineStatus();
    }

    @Override
    public Object start(Continuation $completion) {
        // withContext switches to the SDK dispatcher, runs the delegate's start there and resumes
        // the caller afterwards. The suspension marker is passed through, and any completed result
        // becomes Unit.
        Object collect = BuildersKt.withContext(scope.getSdkDispatcher(), (scope, cont) -> this.delegate.start(cont), $completion);
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }

    @Override
    public Object setRecording(boolean collecting, Continuation $completion) {
        // Same dispatch pattern as start, with collecting captured by the lambda and forwarded
        // unchanged.
        Object collect = BuildersKt.withContext(scope.getSdkDispatcher(), (scope, cont) -> this.delegate.setRecording(collecting, cont), $completion);
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }

    @Override
    public ExternalEventRecorder getExternalEventRecorder() {
        // Builds a new wrapper on each call, so two calls return two distinct objects around the
        // delegate's recorder.
        return new DispatchingCollector(delegate.getExternalEventRecorder(), scope);
    }

    @Override
    public UriSink getUriSink() {
        return delegate.getUriSink();
    }

    @Override
    public UriRouter getUriRouter() {
        return delegate.getUriRouter();
    }

    @Override
    public SensorStorage getSensorStorage() {
        return delegate.getSensorStorage();
    }

    @Override
    public RecordingSource getRecordingSource() {
        // Like the recorder, a new DispatchedFlagStore is built each time, sharing this delegate's
        // dispatcher provider.
        return new DispatchedFlagStore(delegate.getRecordingSource(), scope);
    }

    @Override
    public UploadController getUploadController() {
        return delegate.getUploadController();
    }

    @Override
    public ListenerRegistry getListenerRegistry() {
        return delegate.getListenerRegistry();
    }

    @Override
    public ForceUploader getForceUploader() {
        return delegate.getForceUploader();
    }

    @Override
    public SyncTrigger getSyncTrigger() {
        return new DelegatingFlowSource(delegate.getSyncTrigger(), scope);
    }

    @Override
    public EngineController getEngineController() {
        // The engine controller is wrapped with the same provider, so its calls are routed through
        // the same dispatcher provider as start and setRecording.
        return new DispatchingDelegate(delegate.getEngineController(), scope);
    }

    @Override
    public StatusFlowProvider getStatusFlowProvider() {
        return delegate.getStatusFlowProvider();
    }
}
