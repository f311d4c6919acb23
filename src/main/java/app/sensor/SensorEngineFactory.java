package app.sensor;

import app.events.EngineController;
import app.events.EngineStatus;
import app.events.EventFlowProvider;
import app.events.ForceUploader;
import app.events.ListenerRegistry;
import app.events.RecordingSource;
import app.events.SensorStorage;
import app.events.StatusFlowProvider;
import app.events.SyncTrigger;
import app.events.UploadController;
import app.events.UriRouter;
import app.events.UriSink;

import kotlinx.coroutines.CoroutineScope;

/**
 * Creates a new SensorEngine on every get() call and caches nothing itself. Whether the engines
 * share collaborators depends on what each provider hands back.
 */
public final class SensorEngineFactory implements F4.c_2 {
    public final F4.c_2 permissionAdapterProvider;
    public final F4.c_2 nativeEngineProvider;
    public final F4.e_2 engineStatusProvider;
    public final F4.e_2 forceUploaderProvider;
    public final F4.e_2 engineControllerProvider;
    public final F4.e_2 listenerRegistryProvider;
    public final F4.e_2 recordingSourceProvider;
    public final F4.c_2 sensorStorageProvider;
    public final DelegateProvider statusFlowProviderProvider;
    public final F4.e_2 syncTriggerProvider;
    public final F4.e_2 uploadControllerProvider;
    public final F4.c_2 uriRouterProvider;
    public final F4.e_2 uriSinkProvider;
    public final F4.e_2 subscriberRegistryProvider;
    public final F4.e_2 suspendTaskProvider;
    public final F4.e_2 contextStoreProvider;
    public final F4.c_2 eventFlowProviderProvider;
    public final WorkerRunnableProvider workerRunnableProvider;
    public final F4.e_2 stateHolderProvider;
    public final F4.e_2 sessionTrackerProvider;
    public final F4.e_2 sessionStoreProvider;
    public final HealthMonitorProvider healthMonitorProvider;
    public final F4.e_2 tripRecorderProvider;
    public final F4.e_2 workSchedulerProvider;
    public final F4.e_2 featureFlagsProvider;
    public final F4.e_2 scopeProvider;
    public final F4.e_2 geofenceRegistryProvider;
    public final F4.e_2 networkMonitorProvider;
    public final F4.e_2 appStateProviderProvider;
    public final DelegateProvider versionInfoProvider;
    public final F4.e_2 extraDataStoreProvider;

    /**
     * Several parameter types differ from their field types, such as F4.d_2 stored in F4.c_2
     * fields and TripRecorderProvider stored in an F4.e_2 field. Each assignment compiles only
     * because the parameter type is assignable to its field.
     */
    public SensorEngineFactory(F4.d_2 permissionAdapterProvider, F4.d_2 nativeEngineProvider,
            F4.e_2 engineStatusProvider, F4.e_2 forceUploaderProvider, F4.e_2 engineControllerProvider,
            F4.e_2 listenerRegistryProvider, F4.e_2 recordingSourceProvider, F4.d_2 sensorStorageProvider,
            DelegateProvider statusFlowProviderProvider, F4.e_2 syncTriggerProvider,
            F4.e_2 uploadControllerProvider, F4.d_2 uriRouterProvider, F4.e_2 uriSinkProvider,
            F4.e_2 subscriberRegistryProvider, F4.e_2 suspendTaskProvider, F4.e_2 contextStoreProvider,
            F4.d_2 eventFlowProviderProvider, WorkerRunnableProvider workerRunnableProvider,
            F4.e_2 stateHolderProvider, F4.e_2 sessionTrackerProvider, F4.e_2 sessionStoreProvider,
            HealthMonitorProvider healthMonitorProvider, TripRecorderProvider tripRecorderProvider,
            F4.e_2 workSchedulerProvider, F4.e_2 featureFlagsProvider, F4.e_2 scopeProvider,
            F4.e_2 geofenceRegistryProvider, F4.e_2 networkMonitorProvider,
            DelegateProvider appStateProviderProvider, DelegateProvider versionInfoProvider,
            F4.e_2 extraDataStoreProvider) {
        this.permissionAdapterProvider = permissionAdapterProvider;
        this.nativeEngineProvider = nativeEngineProvider;
        this.engineStatusProvider = engineStatusProvider;
        this.forceUploaderProvider = forceUploaderProvider;
        this.engineControllerProvider = engineControllerProvider;
        this.listenerRegistryProvider = listenerRegistryProvider;
        this.recordingSourceProvider = recordingSourceProvider;
        this.sensorStorageProvider = sensorStorageProvider;
        this.statusFlowProviderProvider = statusFlowProviderProvider;
        this.syncTriggerProvider = syncTriggerProvider;
        this.uploadControllerProvider = uploadControllerProvider;
        this.uriRouterProvider = uriRouterProvider;
        this.uriSinkProvider = uriSinkProvider;
        this.subscriberRegistryProvider = subscriberRegistryProvider;
        this.suspendTaskProvider = suspendTaskProvider;
        this.contextStoreProvider = contextStoreProvider;
        this.eventFlowProviderProvider = eventFlowProviderProvider;
        this.workerRunnableProvider = workerRunnableProvider;
        this.stateHolderProvider = stateHolderProvider;
        this.sessionTrackerProvider = sessionTrackerProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.healthMonitorProvider = healthMonitorProvider;
        this.tripRecorderProvider = tripRecorderProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.scopeProvider = scopeProvider;
        this.geofenceRegistryProvider = geofenceRegistryProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.appStateProviderProvider = appStateProviderProvider;
        this.versionInfoProvider = versionInfoProvider;
        this.extraDataStoreProvider = extraDataStoreProvider;
    }

    /**
     * Each provider is queried once per call, in constructor order, before the engine is built. If
     * any provider throws, no engine is returned.
     */
    @Override
    public final Object get() {
        // A provider that yields the wrong type fails here with ClassCastException, not inside the
        // engine. A null result passes the cast unchanged.
        PermissionAdapter permissionAdapter = (PermissionAdapter) this.permissionAdapterProvider.get();
        NativeEngine nativeEngine = (NativeEngine) this.nativeEngineProvider.get();
        EngineStatus engineStatus = (EngineStatus) this.engineStatusProvider.get();
        ForceUploader forceUploader = (ForceUploader) this.forceUploaderProvider.get();
        EngineController engineController = (EngineController) this.engineControllerProvider.get();
        ListenerRegistry listenerRegistry = (ListenerRegistry) this.listenerRegistryProvider.get();
        RecordingSource recordingSource = (RecordingSource) this.recordingSourceProvider.get();
        SensorStorage sensorStorage = (SensorStorage) this.sensorStorageProvider.get();
        StatusFlowProvider statusFlowProvider = (StatusFlowProvider) this.statusFlowProviderProvider.get();
        SyncTrigger syncTrigger = (SyncTrigger) this.syncTriggerProvider.get();
        UploadController uploadController = (UploadController) this.uploadControllerProvider.get();
        UriRouter uriRouter = (UriRouter) this.uriRouterProvider.get();
        UriSink uriSink = (UriSink) this.uriSinkProvider.get();
        SubscriberRegistry subscriberRegistry = (SubscriberRegistry) this.subscriberRegistryProvider.get();
        SuspendTask suspendTask = (SuspendTask) this.suspendTaskProvider.get();
        ContextStore contextStore = (ContextStore) this.contextStoreProvider.get();
        EventFlowProvider eventFlowProvider = (EventFlowProvider) this.eventFlowProviderProvider.get();
        WorkerRunnable workerRunnable = (WorkerRunnable) this.workerRunnableProvider.get();
        StateHolder stateHolder = (StateHolder) this.stateHolderProvider.get();
        SessionTracker sessionTracker = (SessionTracker) this.sessionTrackerProvider.get();
        SessionStore sessionStore = (SessionStore) this.sessionStoreProvider.get();
        HealthMonitor healthMonitor = (HealthMonitor) this.healthMonitorProvider.get();
        TripRecorder tripRecorder = (TripRecorder) this.tripRecorderProvider.get();
        WorkScheduler workScheduler = (WorkScheduler) this.workSchedulerProvider.get();
        FeatureFlags featureFlags = (FeatureFlags) this.featureFlagsProvider.get();
        CoroutineScope scope = (CoroutineScope) this.scopeProvider.get();
        GeofenceRegistry geofenceRegistry = (GeofenceRegistry) this.geofenceRegistryProvider.get();
        NetworkMonitor networkMonitor = (NetworkMonitor) this.networkMonitorProvider.get();
        AppStateProvider appStateProvider = (AppStateProvider) this.appStateProviderProvider.get();
        VersionInfo versionInfo = (VersionInfo) this.versionInfoProvider.get();
        ExtraDataStore extraDataStore = (ExtraDataStore) this.extraDataStoreProvider.get();
        // Arguments must stay in exactly the order of SensorEngine's constructor parameters.
        return new SensorEngine(permissionAdapter, nativeEngine, engineStatus, forceUploader, engineController,
                listenerRegistry, recordingSource, sensorStorage, statusFlowProvider, syncTrigger, uploadController,
                uriRouter, uriSink, subscriberRegistry, suspendTask, contextStore, eventFlowProvider, workerRunnable,
                stateHolder, sessionTracker, sessionStore, healthMonitor, tripRecorder, workScheduler, featureFlags,
                scope, geofenceRegistry, networkMonitor, appStateProvider, versionInfo, extraDataStore);
    }
}
