/*
 * Builds a SensorEngineController as a Dagger Factory. The constructor only stores its 51
 * providers. Each get() call asks every provider for a value in field order, casts each value to
 * the interface the controller takes, and passes all 51 values positionally into a new controller.
 * Nothing is cached, so two get() calls produce two controllers and call every provider twice;
 * each provider decides whether the parts inside are shared. Fields, constructor parameters,
 * locals and controller arguments all follow one order, and that order must be kept when a
 * dependency is added or removed.
 */
package app.sensor;

import app.events.StatusFlowProvider;
import app.events.EventFlowProvider;
import app.events.EngineStatus;
import app.events.ListenerRegistry;
import app.events.SyncTrigger;
import app.events.UploadController;
import app.events.UriRouter;
import app.events.UriSink;
import app.events.ForceUploader;
import app.events.RecordingSource;
import app.events.SensorStorage;
import app.events.EngineController;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SensorEngineFactory2 implements Factory {
    /**
     * All fields are final and set once in the constructor. Within this class only get() reads
     * them, calling each field's get() exactly once per call.
     */
    public final Factory configProvider;
    public final Factory deviceInfoProvider;
    public final Provider userPrefsProvider;
    /**
     * The declared types differ from field to field (Factory, SwitchingProvider, CollectorFactory,
     * ServiceFactory4, ServiceFactory6, DependencyFactory, Provider), yet get() uses only get() on
     * each of them and casts the result.
     */
    public final SwitchingProvider wifiInfoProvider;
    public final Provider locationSourceProvider;
    public final SwitchingProvider batteryProvider;
    /**
     * clockProvider is a CollectorFactory, and get() casts its value to SuspendAction3.
     */
    public final CollectorFactory clockProvider;
    public final Provider accelerometerProvider;
    public final Provider gyroscopeProvider;
    public final Provider magnetometerProvider;
    public final Provider barometerProvider;
    public final Provider lightProvider;
    public final Factory proximityProvider;
    public final ServiceFactory4 storageProvider;
    public final Provider uploaderProvider;
    public final Provider scheduleProvider;
    public final Factory networkProvider;
    public final Provider cellProvider;
    public final Provider bluetoothProvider;
    public final Provider crashProvider;
    public final Provider heartbeatProvider;
    public final Provider recordingProvider;
    public final Provider filterProvider;
    public final Provider timeProvider;
    public final Provider eventProvider;
    public final Provider sessionProvider;
    public final Provider tokenProvider;
    public final Provider sdkSessionProvider;
    public final Provider retryProvider;
    /**
     * Stored with its DependencyFactory type; get() casts its value to SuspendTask.
     */
    public final DependencyFactory coroutineScopeProvider;
    public final Provider logProvider;
    public final Provider policyProvider;
    public final Provider settingsProvider;
    public final Provider handlerProvider;
    public final Provider sensorCheckProvider;
    public final Provider flowProvider;
    public final Factory drivingProvider;
    /**
     * Its value, cast to FilterEngineParamsFactory, is passed as the controller's 38th argument.
     */
    public final ServiceFactory6 dispatcherProvider;
    public final SwitchingProvider appInfoProvider;
    public final Provider activityProvider;
    public final Provider wakeLockProvider;
    public final Provider alarmProvider;
    public final Provider jobProvider;
    public final Provider awaitableProvider;
    public final Provider receiverProvider;
    public final Provider serializerProvider;
    public final Provider compressorProvider;
    public final Provider encryptorProvider;
    public final Provider validatorProvider;
    public final ServiceFactory4 errorHandlerProvider;
    public final Provider metricsProvider;

    /**
     * No argument is null-checked here, so a null provider goes unnoticed until get() reaches it
     * and throws NullPointerException. Most parameters are raw Provider, so two of them passed in
     * swapped order still compile; the mistake shows up only as a ClassCastException when get()
     * casts the value.
     */
    public SensorEngineFactory2(dagger.internal.Factory configProvider,
                                dagger.internal.Factory deviceInfoProvider,
                                Provider userPrefsProvider,
                                SwitchingProvider wifiInfoProvider,
                                Provider locationSourceProvider,
                                SwitchingProvider batteryProvider,
                                CollectorFactory clockProvider,
                                Provider accelerometerProvider,
                                Provider gyroscopeProvider,
                                Provider magnetometerProvider,
                                Provider barometerProvider,
                                Provider lightProvider,
                                dagger.internal.Factory proximityProvider,
                                ServiceFactory4 storageProvider,
                                Provider uploaderProvider,
                                Provider scheduleProvider,
                                dagger.internal.Factory networkProvider,
                                Provider cellProvider,
                                Provider bluetoothProvider,
                                Provider crashProvider,
                                Provider heartbeatProvider,
                                Provider recordingProvider,
                                Provider filterProvider,
                                Provider timeProvider,
                                Provider eventProvider,
                                Provider sessionProvider,
                                Provider tokenProvider,
                                Provider sdkSessionProvider,
                                Provider retryProvider,
                                DependencyFactory coroutineScopeProvider,
                                Provider logProvider,
                                Provider policyProvider,
                                Provider settingsProvider,
                                Provider handlerProvider,
                                Provider sensorCheckProvider,
                                Provider flowProvider,
                                dagger.internal.Factory drivingProvider,
                                ServiceFactory6 dispatcherProvider,
                                SwitchingProvider appInfoProvider,
                                SensorComponentProvider activityProvider,
                                Provider wakeLockProvider,
                                Provider alarmProvider,
                                Provider jobProvider,
                                Provider awaitableProvider,
                                Provider receiverProvider,
                                Provider serializerProvider,
                                DependencyFactory compressorProvider,
                                Provider encryptorProvider,
                                ServiceFactory4 validatorProvider,
                                ServiceFactory4 errorHandlerProvider,
                                Provider metricsProvider) {
        this.configProvider = configProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.userPrefsProvider = userPrefsProvider;
        this.wifiInfoProvider = wifiInfoProvider;
        this.locationSourceProvider = locationSourceProvider;
        this.batteryProvider = batteryProvider;
        this.clockProvider = clockProvider;
        this.accelerometerProvider = accelerometerProvider;
        this.gyroscopeProvider = gyroscopeProvider;
        this.magnetometerProvider = magnetometerProvider;
        this.barometerProvider = barometerProvider;
        this.lightProvider = lightProvider;
        this.proximityProvider = proximityProvider;
        this.storageProvider = storageProvider;
        this.uploaderProvider = uploaderProvider;
        this.scheduleProvider = scheduleProvider;
        this.networkProvider = networkProvider;
        this.cellProvider = cellProvider;
        this.bluetoothProvider = bluetoothProvider;
        this.crashProvider = crashProvider;
        this.heartbeatProvider = heartbeatProvider;
        this.recordingProvider = recordingProvider;
        this.filterProvider = filterProvider;
        this.timeProvider = timeProvider;
        this.eventProvider = eventProvider;
        this.sessionProvider = sessionProvider;
        this.tokenProvider = tokenProvider;
        this.sdkSessionProvider = sdkSessionProvider;
        this.retryProvider = retryProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.logProvider = logProvider;
        this.policyProvider = policyProvider;
        this.settingsProvider = settingsProvider;
        this.handlerProvider = handlerProvider;
        this.sensorCheckProvider = sensorCheckProvider;
        this.flowProvider = flowProvider;
        this.drivingProvider = drivingProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.appInfoProvider = appInfoProvider;
        // Accepted as a SensorComponentProvider but stored as a Provider. Its value is cast to
        // Calibratable.
        this.activityProvider = activityProvider;
        this.wakeLockProvider = wakeLockProvider;
        this.alarmProvider = alarmProvider;
        this.jobProvider = jobProvider;
        this.awaitableProvider = awaitableProvider;
        this.receiverProvider = receiverProvider;
        this.serializerProvider = serializerProvider;
        // Accepted as a DependencyFactory but stored as a Provider. Its value is cast to
        // SuspendCallback.
        this.compressorProvider = compressorProvider;
        this.encryptorProvider = encryptorProvider;
        // Accepted as a ServiceFactory4 but stored as a Provider. Its value is cast to Refreshable.
        this.validatorProvider = validatorProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.metricsProvider = metricsProvider;
    }

    /**
     * If any provider throws, or returns a value that its cast rejects with ClassCastException,
     * get() stops there: the providers further down are never called and no controller is built.
     * For example, if locationSourceProvider fails, only configProvider, deviceInfoProvider,
     * userPrefsProvider and wifiInfoProvider have been called.
     */
    @Override
    public Object get() {
        // The local shadows the field of the same name, so the field is reached through
        // this.configProvider. From here on, a bare configProvider means the CurrentConfigProvider
        // value.
        CurrentConfigProvider configProvider = (CurrentConfigProvider) this.configProvider.get();
        // Each local takes its field's name but holds whatever type its cast gives, so the cast,
        // not the name, tells what the value is; deviceInfoProvider, for example, yields a
        // NativeEngine.
        NativeEngine deviceInfo = (NativeEngine) deviceInfoProvider.get();
        // userPrefsProvider yields a SensorStateSource, wifiInfoProvider a SuspendableJob and
        // locationSourceProvider a FailureHandler.
        SensorStateSource userPrefs = (SensorStateSource) userPrefsProvider.get();
        SuspendableJob wifiInfo = (SuspendableJob) wifiInfoProvider.get();
        FailureHandler location = (FailureHandler) locationSourceProvider.get();
        Refreshable2 battery = (Refreshable2) batteryProvider.get();
        SuspendAction3 clock = (SuspendAction3) clockProvider.get();
        // More cases of the same kind: accelerometerProvider yields a RecordingSource,
        // gyroscopeProvider a SyncTrigger, magnetometerProvider an EngineController,
        // barometerProvider a UriRouter and lightProvider a UriSink.
        RecordingSource accelerometer = (RecordingSource) accelerometerProvider.get();
        SyncTrigger gyroscope = (SyncTrigger) gyroscopeProvider.get();
        EngineController magnetometer = (EngineController) magnetometerProvider.get();
        UriRouter barometer = (UriRouter) barometerProvider.get();
        UriSink light = (UriSink) lightProvider.get();
        // proximityProvider yields the SensorStorage, while storageProvider, on the next line,
        // yields a ForceUploader.
        SensorStorage proximity = (SensorStorage) proximityProvider.get();
        ForceUploader storage = (ForceUploader) storageProvider.get();
        UploadController uploader = (UploadController) uploaderProvider.get();
        // scheduleProvider's value is held in engineStatus, the one local whose name does not come
        // from its field; it is the 16th controller argument.
        EngineStatus engineStatus = (EngineStatus) scheduleProvider.get();
        // networkProvider yields a ListenerRegistry, cellProvider a StatusFlowProvider and
        // bluetoothProvider a SwitchingSink.
        ListenerRegistry network = (ListenerRegistry) networkProvider.get();
        StatusFlowProvider cell = (StatusFlowProvider) cellProvider.get();
        SwitchingSink bluetooth = (SwitchingSink) bluetoothProvider.get();
        Startable crash = (Startable) crashProvider.get();
        // heartbeatProvider yields a SuspendRunner, recordingProvider a LifecycleController,
        // filterProvider a DataCleaner and timeProvider a LifecycleHooks.
        SuspendRunner heartbeat = (SuspendRunner) heartbeatProvider.get();
        LifecycleController recording = (LifecycleController) recordingProvider.get();
        DataCleaner filter = (DataCleaner) filterProvider.get();
        LifecycleHooks time = (LifecycleHooks) timeProvider.get();
        Startable3 event = (Startable3) eventProvider.get();
        Stoppable session = (Stoppable) sessionProvider.get();
        // tokenProvider yields a Refresher. This is a separate type from the Refreshable,
        // Refreshable2 and Refreshable4 values taken from validatorProvider, batteryProvider and
        // receiverProvider.
        Refresher token = (Refresher) tokenProvider.get();
        Preparable sdkSession = (Preparable) sdkSessionProvider.get();
        ConfigAction retry = (ConfigAction) retryProvider.get();
        // coroutineScopeProvider yields a SuspendTask, not a coroutine scope; the CoroutineScope
        // the controller receives comes from handlerProvider a few lines below.
        SuspendTask coroutineScope = (SuspendTask) coroutineScopeProvider.get();
        SuspendTask2 log = (SuspendTask2) logProvider.get();
        SensorToggle policy = (SensorToggle) policyProvider.get();
        SuspendAction6 settings = (SuspendAction6) settingsProvider.get();
        // handlerProvider's value is a kotlinx CoroutineScope, not an android.os.Handler, and it
        // is passed as the 34th argument.
        kotlinx.coroutines.CoroutineScope handler = (kotlinx.coroutines.CoroutineScope) handlerProvider.get();
        SuspendAction7 sensorChecker = (SuspendAction7) sensorCheckProvider.get();
        Startable4 flow = (Startable4) flowProvider.get();
        EventFlowProvider driving = (EventFlowProvider) drivingProvider.get();
        // This local also shadows its field. this.dispatcherProvider is the ServiceFactory6, and
        // the local is its FilterEngineParamsFactory value.
        FilterEngineParamsFactory dispatcherProvider = (FilterEngineParamsFactory) this.dispatcherProvider.get();
        SuspendableTask2 appInfo = (SuspendableTask2) appInfoProvider.get();
        Calibratable activity = (Calibratable) activityProvider.get();
        // wakeLockProvider yields a SensorSubscriber, alarmProvider a SessionBuffer and
        // jobProvider a SuspendAction2.
        SensorSubscriber wakeLock = (SensorSubscriber) wakeLockProvider.get();
        SessionBuffer alarm = (SessionBuffer) alarmProvider.get();
        SuspendAction2 job = (SuspendAction2) jobProvider.get();
        Awaitable awaitable = (Awaitable) awaitableProvider.get();
        Refreshable4 receiver = (Refreshable4) receiverProvider.get();
        // serializerProvider yields a StateFlowController; encryptorProvider, two lines down,
        // yields a DataStore.
        StateFlowController serializer = (StateFlowController) serializerProvider.get();
        SuspendCallback compressor = (SuspendCallback) compressorProvider.get();
        DataStore encryptor = (DataStore) encryptorProvider.get();
        Refreshable validator = (Refreshable) validatorProvider.get();
        // errorHandlerProvider is a ServiceFactory4 like storageProvider, but its value is cast to
        // Flusher.
        Flusher errorHandler = (Flusher) errorHandlerProvider.get();
        SentEventSink metrics = (SentEventSink) metricsProvider.get();
        // A new SensorEngineController is built on every call, taking the 51 values positionally
        // in the order they were fetched. A dependency added to the factory must go into the same
        // position here as in the controller's constructor.
        return new SensorEngineController(configProvider,
                deviceInfo,
                userPrefs,
                wifiInfo,
                location,
                battery,
                clock,
                accelerometer,
                gyroscope,
                magnetometer,
                barometer,
                light,
                proximity,
                storage,
                uploader,
                engineStatus,
                network,
                cell,
                bluetooth,
                crash,
                heartbeat,
                recording,
                filter,
                time,
                event,
                session,
                token,
                sdkSession,
                retry,
                coroutineScope,
                log,
                policy,
                settings,
                handler,
                sensorChecker,
                flow,
                driving,
                dispatcherProvider,
                appInfo,
                activity,
                wakeLock,
                alarm,
                job,
                awaitable,
                receiver,
                serializer,
                compressor,
                encryptor,
                validator,
                errorHandler,
                metrics);
    }
}
