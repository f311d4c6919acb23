/*
 * Builds the sensor engine once and exposes its services. The constructor claims a static flag,
 * registers the caller's logger and records component versions in the config store. It then builds
 * the AppComponent2 graph, publishes it to ApiComponentHolder and EngineHolder for the receivers
 * and internals, and launches four background tasks on it. Each getter builds its service lazily,
 * on first use, through a provider handed this engine. start may run only once per instance and
 * delegates to the battery monitor's fetchSnapshotWith, while setRecordingEnabled delegates to the
 * file store.
 */
package com.dratetec.mobilesdk.sensorengine.tminternal;

import android.content.Context;

import com.dratetec.mobilesdk.sensorengine.internal.ApiComponentGetter;
import com.dratetec.mobilesdk.sensorengine.internal.ApiComponentLambda;
import com.dratetec.mobilesdk.sensorengine.internal.ApiComponentLookupLambda;
import com.dratetec.mobilesdk.sensorengine.internal.ApiComponentLookupLambda2;
import com.dratetec.mobilesdk.sensorengine.internal.ApiComponentLookupLambda3;
import com.dratetec.mobilesdk.sensorengine.internal.ApiComponentProvider;
import com.dratetec.mobilesdk.sensorengine.internal.ApiComponentProvider2;
import com.dratetec.mobilesdk.sensorengine.internal.ApiComponentProvider3;
import com.dratetec.mobilesdk.sensorengine.internal.ComponentInitTask;
import com.dratetec.mobilesdk.sensorengine.internal.PermissionsManagerProvider;
import com.dratetec.mobilesdk.sensorengine.internal.SensorApiLookup;
import com.dratetec.mobilesdk.sensorengine.internal.SensorDataFetchLambda;
import com.dratetec.mobilesdk.sensorengine.internal.SensorFlowManagerProvider;
import com.dratetec.mobilesdk.sensorengine.internal.SensorPlaybackProvider;
import com.dratetec.mobilesdk.sensorengine.internal.StartAction;
import com.dratetec.mobilesdk.sensorengine.internal.SuspendSensorStart;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.GlobalScope;

import okhttp3.OkHttpClient;

import app.events.DiagnosticLogger;
import app.events.EngineController;
import app.events.EngineStatus;
import app.events.ErrorMapper;
import app.events.EventFlowProvider;
import app.events.ExternalEventRecorder;
import app.events.ForceUploader;
import app.events.ListenerRegistry;
import app.events.RecordingSource;
import app.events.SensorEngine;
import app.events.SensorEngineConfiguration;
import app.events.SensorStatusSource;
import app.events.SensorStorage;
import app.events.StatusFlowProvider;
import app.events.SyncTrigger;
import app.events.UploadController;
import app.events.UriRouter;
import app.events.UriSink;
import app.events.ConfigStore;
import api.SensorEngineOptions;
import app.sensor.ApiComponentHolder;
import app.sensor.AppComponent2;
import app.sensor.AppComponents;
import app.sensor.EngineHolder;
import kotlinx.coroutines.BuildersKt;
import app.sensor.LoggerFacade;
import app.sensor.SensorEngineInitializer;
import app.sensor.SingletonFlags;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SensorEngineImpl implements SensorEngine {
    /**
     * The component graph built in the constructor. It is assigned only after the background tasks
     * are launched, and those tasks receive the graph directly rather than through this field.
     */
    public final AppComponents apiComponent;
    /**
     * Guards start: false until the first start call, then true, so any later call throws.
     */
    private final AtomicBoolean isAsyncInitialized;
    /**
     * Each Lazy below holds one service that its provider builds on first access. Which getter
     * reads which field is fixed in the getter bodies.
     */
    private final Lazy crashManager;
    private final Lazy permissionsManager;
    private final Lazy recordingManager;
    private final Lazy sensorPlayback;
    private final Lazy sensorRecorder;
    private final Lazy filterEngineManager;
    private final Lazy sensorFlowManager;
    private final Lazy tickFileUploadManager;
    private final Lazy hardBrakeDetector;
    private final Lazy manualStateManager;
    private final Lazy impactManager;
    private final Lazy externalDiagnosticsSink;

    public SensorEngineImpl(Context context, OkHttpClient httpClient, SensorStatusSource idProvider, DiagnosticLogger logger, SensorEngineOptions options, ErrorMapper networkErrorExtractor, ConfigStore sdkVersions, EventFlowProvider sdkConfiguration) {
        this.isAsyncInitialized = new AtomicBoolean(false);
        // Only one engine instance may be created per process
        if (SingletonFlags.initialized.getAndSet(true)) {
            throw new IllegalStateException("SensorEngine is already initialized.".toString());
        }
        // Registered before the graph is built and the tasks launched, so their log output can
        // reach the caller's logger.
        LoggerFacade.instance.addSink(logger);
        // Each call stores one name-to-version pair in the supplied config store.
        sdkVersions.putSetting("sensor_engine", "7.2.0");
        sdkVersions.putSetting("pablo", "3.2.4");
        sdkVersions.putSetting("filter_engine", "1.8.4889");
        sdkVersions.putSetting("sensorflow_interface", "0.2.1");
        SensorEngineInitializer initializer = new SensorEngineInitializer();
        AppComponent2 appComponents = new AppComponent2(context, httpClient, idProvider, networkErrorExtractor, sdkVersions, sdkConfiguration, initializer);
        // Publish the component graph to the static holders used by receivers and internals
        ApiComponentHolder.apiComponent = appComponents;
        EngineHolder.component = appComponents;
        // Each launch starts at once in GlobalScope with an empty context. The four tasks
        // therefore run on the default dispatcher, concurrently with the rest of this constructor
        // and in no fixed order among themselves, and they are not tied to this engine's lifetime.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendSensorStart(appComponents, null));
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartAction(appComponents, null));
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SensorDataFetchLambda(appComponents, null));
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ComponentInitTask(appComponents, null));
        this.apiComponent = appComponents;
        // LazyKt.lazy uses synchronized mode, so each provider runs at most once even under
        // concurrent first calls. It can run only after the constructor has set apiComponent.
        this.crashManager = LazyKt.lazy(new ApiComponentProvider(this));
        this.permissionsManager = LazyKt.lazy(new PermissionsManagerProvider(this));
        this.recordingManager = LazyKt.lazy(new ApiComponentLookupLambda2(this));
        this.sensorPlayback = LazyKt.lazy(new SensorPlaybackProvider(this));
        this.sensorRecorder = LazyKt.lazy(new SensorApiLookup(this));
        this.filterEngineManager = LazyKt.lazy(new ApiComponentGetter(this));
        this.sensorFlowManager = LazyKt.lazy(new SensorFlowManagerProvider(this));
        this.tickFileUploadManager = LazyKt.lazy(new ApiComponentLookupLambda3(this));
        this.hardBrakeDetector = LazyKt.lazy(new ApiComponentProvider2(this));
        this.manualStateManager = LazyKt.lazy(new ApiComponentLookupLambda(this));
        this.impactManager = LazyKt.lazy(new ApiComponentProvider3(this));
        this.externalDiagnosticsSink = LazyKt.lazy(new ApiComponentLambda(this));
    }

    @Override
    public SyncTrigger getSync() {
        // Resolved from the permissionsManager lazy: the first call builds the value, and later
        // calls return the same instance.
        return (SyncTrigger) this.permissionsManager.getValue();
    }

    @Override
    public EngineController getController() {
        return (EngineController) this.recordingManager.getValue();
    }

    @Override
    public SensorStorage getStorage() {
        return (SensorStorage) this.filterEngineManager.getValue();
    }

    @Override
    public UploadController getUploadController() {
        return (UploadController) this.tickFileUploadManager.getValue();
    }

    @Override
    public UriSink getUriSink() {
        return (UriSink) this.sensorRecorder.getValue();
    }

    @Override
    public ListenerRegistry getListeners() {
        return (ListenerRegistry) this.manualStateManager.getValue();
    }

    @Override
    public UriRouter getUriRouter() {
        return (UriRouter) this.sensorPlayback.getValue();
    }

    @Override
    public EngineStatus getStatus() {
        return (EngineStatus) this.hardBrakeDetector.getValue();
    }

    @Override
    public RecordingSource getState() {
        return (RecordingSource) this.crashManager.getValue();
    }

    /**
     * Exposes the start guard flag to other code in the engine; setting or clearing it changes
     * whether start will throw.
     */
    public final AtomicBoolean isAsyncInitialized$sensor_engine_release() {
        return this.isAsyncInitialized;
    }

    @Override
    public StatusFlowProvider getStatusFlow() {
        return (StatusFlowProvider) this.impactManager.getValue();
    }

    @Override
    public ExternalEventRecorder getRecorder() {
        return (ExternalEventRecorder) this.externalDiagnosticsSink.getValue();
    }

    @Override
    public ForceUploader getForceUploader() {
        return (ForceUploader) this.sensorFlowManager.getValue();
    }

    @Override
    public Object start(SensorEngineConfiguration sensorEngineConfiguration, Continuation<? super Unit> continuation) {
        // The flag is set before delegating, so a second call throws even if the first is still
        // running or has failed.
        if (this.isAsyncInitialized.getAndSet(true)) {
            throw new IllegalStateException("SensorEngine is already async initialized.".toString());
        }
        Object result = this.apiComponent.getBatteryMonitor().fetchSnapshotWith(this.apiComponent, sensorEngineConfiguration, continuation);
        // By the coroutine calling convention, COROUTINE_SUSPENDED is passed back so the caller
        // suspends. Any other result means the work has finished, and Unit is returned in its
        // place.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object setRecordingEnabled(boolean enabled, Continuation<? super Unit> continuation) {
        // Unlike start, this call has no guard, and it maps the delegate's result to
        // suspended-or-Unit in the same way.
        Object result = this.apiComponent.getFileStore().setRecording(enabled, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
