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

import com.dratetec.mobilesdk.sensorengine.internal.ResetLambda;
import com.dratetec.mobilesdk.sensorengine.internal.SetEnabledLambda;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

/**
 * Most calls go straight to delegate. Four factory methods wrap their result with scope, and the
 * two suspending calls run inside scope.
 */
public final class SensorEngineDelegate implements SensorEngineComponents {

    public final SensorEngineComponents delegate;
    public final FlowProviders scope;

    public SensorEngineDelegate(SensorEngineComponents delegate, FlowProviders scope) {
        this.delegate = delegate;
        this.scope = scope;
    }

    @Override
    public EngineStatus engineStatus() {
        return delegate.engineStatus();
    }

    @Override
    public Object flushAll(Continuation $completion) {
        // Suspend contract: the COROUTINE_SUSPENDED marker must be returned unchanged so the
        // caller resumes later. Any other result is replaced by Unit.
        Object collect = FlowUtils.runIn(this, scope, new ResetLambda(this, null), $completion);
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }

    @Override
    public Object setCollecting(boolean collecting, Continuation $completion) {
        Object collect = FlowUtils.runIn(this, scope, new SetEnabledLambda(this, collecting, null), $completion);
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }

    @Override
    public ExternalEventRecorder createTrackingSession() {
        // Wraps whatever the delegate returns on each call; no session is cached or reused here.
        return new DispatchingCollector(delegate.createTrackingSession(), scope);
    }

    @Override
    public UriSink sensorRecorder() {
        return delegate.sensorRecorder();
    }

    @Override
    public UriRouter sensorPlayback() {
        return delegate.sensorPlayback();
    }

    @Override
    public SensorStorage sensorStorage() {
        return delegate.sensorStorage();
    }

    @Override
    public RecordingSource createSession() {
        // Same pattern: the delegate's session is bound to scope through the wrapper.
        return new DispatchedFlagStore(delegate.createSession(), scope);
    }

    @Override
    public UploadController uploadController() {
        return delegate.uploadController();
    }

    @Override
    public ListenerRegistry listenerRegistry() {
        return delegate.listenerRegistry();
    }

    @Override
    public ForceUploader forceUploader() {
        return delegate.forceUploader();
    }

    @Override
    public SyncTrigger createLogger() {
        return new DelegatingFlowSource(delegate.createLogger(), scope);
    }

    @Override
    public EngineController createTripStats() {
        return new DispatchingDelegate(delegate.createTripStats(), scope);
    }

    @Override
    public StatusFlowProvider statusFlowProvider() {
        return delegate.statusFlowProvider();
    }
}
