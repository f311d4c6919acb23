/*
 * Dagger factory that assembles a SensorEngineController2 from thirty-one injected providers. The
 * constructor only stores them; get resolves every provider in field order, casts each value to
 * the type the controller expects at that position, and passes them positionally. Each get call
 * therefore builds a new controller, and whether its dependencies are shared depends on how their
 * providers are scoped.
 */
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

public final class SensorEngineFactory implements dagger.internal.Factory {
    /**
     * get relies only on each field's get() method; a field's declared type just limits which
     * constructor argument it can hold, as with the ServiceFactory4 and DependencyFactory fields
     * placed among the plain Factory and Provider ones.
     */
    public final dagger.internal.Factory permissionAdapterProvider;
    public final dagger.internal.Factory nativeEngineProvider;
    public final dagger.internal.Provider engineStatusProvider;
    public final dagger.internal.Provider forceUploaderProvider;
    public final dagger.internal.Provider engineControllerProvider;
    public final dagger.internal.Provider listenerRegistryProvider;
    public final dagger.internal.Provider recordingSourceProvider;
    public final dagger.internal.Factory sensorStorageProvider;
    public final ServiceFactory4 statusFlowProviderProvider;
    public final dagger.internal.Provider syncTriggerProvider;
    public final dagger.internal.Provider uploadControllerProvider;
    public final dagger.internal.Factory uriRouterProvider;
    public final dagger.internal.Provider uriSinkProvider;
    public final dagger.internal.Provider subscriberRegistryProvider;
    public final dagger.internal.Provider suspendTaskProvider;
    public final dagger.internal.Provider contextStoreProvider;
    public final dagger.internal.Factory eventFlowProviderProvider;
    public final ServiceFactory6 workerRunnableProvider;
    public final dagger.internal.Provider stateHolderProvider;
    public final dagger.internal.Provider sessionTrackerProvider;
    public final dagger.internal.Provider sessionStoreProvider;
    public final DependencyFactory healthMonitorProvider;
    public final dagger.internal.Provider tripRecorderProvider;
    public final dagger.internal.Provider workSchedulerProvider;
    public final dagger.internal.Provider featureFlagsProvider;
    public final dagger.internal.Provider scopeProvider;
    public final dagger.internal.Provider geofenceRegistryProvider;
    public final dagger.internal.Provider networkMonitorProvider;
    public final dagger.internal.Provider appStateProviderProvider;
    public final ServiceFactory4 versionInfoProvider;
    public final dagger.internal.Provider extraDataStoreProvider;

    /**
     * Several parameter types differ from their field types, such as F4.d_2 stored in F4.c_2
     * fields and SensorComponentProvider stored in an F4.e_2 field. Each assignment compiles only
     * because the parameter type is assignable to its field.
     */
    public SensorEngineFactory(dagger.internal.Factory permissionAdapterProvider, dagger.internal.Factory nativeEngineProvider,
            dagger.internal.Provider engineStatusProvider, dagger.internal.Provider forceUploaderProvider, dagger.internal.Provider engineControllerProvider,
            dagger.internal.Provider listenerRegistryProvider, dagger.internal.Provider recordingSourceProvider, dagger.internal.Factory sensorStorageProvider,
            ServiceFactory4 statusFlowProviderProvider, dagger.internal.Provider syncTriggerProvider,
            dagger.internal.Provider uploadControllerProvider, dagger.internal.Factory uriRouterProvider, dagger.internal.Provider uriSinkProvider,
            dagger.internal.Provider subscriberRegistryProvider, dagger.internal.Provider suspendTaskProvider, dagger.internal.Provider contextStoreProvider,
            dagger.internal.Factory eventFlowProviderProvider, ServiceFactory6 workerRunnableProvider,
            dagger.internal.Provider stateHolderProvider, dagger.internal.Provider sessionTrackerProvider, dagger.internal.Provider sessionStoreProvider,
            DependencyFactory healthMonitorProvider, SensorComponentProvider tripRecorderProvider,
            dagger.internal.Provider workSchedulerProvider, dagger.internal.Provider featureFlagsProvider, dagger.internal.Provider scopeProvider,
            dagger.internal.Provider geofenceRegistryProvider, dagger.internal.Provider networkMonitorProvider,
            ServiceFactory4 appStateProviderProvider, ServiceFactory4 versionInfoProvider,
            dagger.internal.Provider extraDataStoreProvider) {
        // The providers are only stored here, with no null checks, so a null provider fails only
        // later, when get calls it, with a NullPointerException.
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

    @Override
    public final Object get() {
        // Providers are called strictly one after another in this order, so any side effects
        // happen in that sequence, and an exception from any provider or cast aborts get before a
        // controller exists.
        CurrentConfigProvider permissionAdapter = (CurrentConfigProvider) this.permissionAdapterProvider.get();
        NativeEngine nativeEngine = (NativeEngine) this.nativeEngineProvider.get();
        // The local names follow the field names, while the cast types follow the controller's
        // parameter order. For example, the fourth argument comes from forceUploaderProvider, is
        // held in a local named forceUploader and is cast to SyncTrigger. A provider returning
        // another type throws ClassCastException on its own line.
        RecordingSource engineStatus = (RecordingSource) this.engineStatusProvider.get();
        SyncTrigger forceUploader = (SyncTrigger) this.forceUploaderProvider.get();
        EngineController engineController = (EngineController) this.engineControllerProvider.get();
        UriRouter listenerRegistry = (UriRouter) this.listenerRegistryProvider.get();
        UriSink recordingSource = (UriSink) this.recordingSourceProvider.get();
        SensorStorage sensorStorage = (SensorStorage) this.sensorStorageProvider.get();
        // statusFlowProviderProvider's value is taken as a ForceUploader and goes in ninth
        // position.
        ForceUploader statusFlowProvider = (ForceUploader) this.statusFlowProviderProvider.get();
        UploadController syncTrigger = (UploadController) this.syncTriggerProvider.get();
        EngineStatus uploadController = (EngineStatus) this.uploadControllerProvider.get();
        ListenerRegistry uriRouter = (ListenerRegistry) this.uriRouterProvider.get();
        StatusFlowProvider uriSink = (StatusFlowProvider) this.uriSinkProvider.get();
        SwitchingSink subscriberRegistry = (SwitchingSink) this.subscriberRegistryProvider.get();
        SuspendAction7 suspendTask = (SuspendAction7) this.suspendTaskProvider.get();
        Startable4 contextStore = (Startable4) this.contextStoreProvider.get();
        EventFlowProvider eventFlowProvider = (EventFlowProvider) this.eventFlowProviderProvider.get();
        FilterEngineParamsFactory workerRunnable = (FilterEngineParamsFactory) this.workerRunnableProvider.get();
        RecordingManager stateHolder = (RecordingManager) this.stateHolderProvider.get();
        SuspendRunner sessionTracker = (SuspendRunner) this.sessionTrackerProvider.get();
        ConfigAction sessionStore = (ConfigAction) this.sessionStoreProvider.get();
        // healthMonitorProvider is a DependencyFactory field, yet its value is cast to SuspendTask
        // and goes in position twenty-two.
        SuspendTask healthMonitor = (SuspendTask) this.healthMonitorProvider.get();
        // tripRecorderProvider arrived as a SensorComponentProvider but is read through its
        // Provider field; its value is used as a Calibratable at position twenty-three.
        Calibratable tripRecorder = (Calibratable) this.tripRecorderProvider.get();
        SensorSubscriber workScheduler = (SensorSubscriber) this.workSchedulerProvider.get();
        SessionBuffer featureFlags = (SessionBuffer) this.featureFlagsProvider.get();
        // The coroutine scope is injected like every other dependency and goes in position
        // twenty-six, right after the SessionBuffer.
        CoroutineScope scope = (CoroutineScope) this.scopeProvider.get();
        Preparable geofenceRegistry = (Preparable) this.geofenceRegistryProvider.get();
        StateFlowController networkMonitor = (StateFlowController) this.networkMonitorProvider.get();
        Refreshable appStateProvider = (Refreshable) this.appStateProviderProvider.get();
        Flusher versionInfo = (Flusher) this.versionInfoProvider.get();
        SentEventSink extraDataStore = (SentEventSink) this.extraDataStoreProvider.get();
        // Arguments follow the order the locals were declared, which is also the field order.
        // Adding a dependency means adding a field, a constructor parameter, a local and an
        // argument, each at the same position. A swapped pair still compiles only where both
        // positions accept compatible types.
        return new SensorEngineController2(permissionAdapter, nativeEngine, engineStatus, forceUploader, engineController,
                listenerRegistry, recordingSource, sensorStorage, statusFlowProvider, syncTrigger, uploadController,
                uriRouter, uriSink, subscriberRegistry, suspendTask, contextStore, eventFlowProvider, workerRunnable,
                stateHolder, sessionTracker, sessionStore, healthMonitor, tripRecorder, workScheduler, featureFlags,
                scope, geofenceRegistry, networkMonitor, appStateProvider, versionInfo, extraDataStore);
    }
}
