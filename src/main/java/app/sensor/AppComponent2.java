/*
 * Wires the sensor engine's object graph by hand, in Dagger style. The constructor keeps the
 * caller's objects, wraps them as providers, and chains factories into further providers; most of
 * these are wrapped by DoubleCheck, so each yields one cached object on first get. Accessors
 * either return a stored object, read a cached provider and cast it to the wanted interface, or
 * build a fresh wrapper around the initializer on each call. The overriding getters at the end
 * only forward to those accessors. Nothing may read session control until the constructor has set
 * its delegate.
 */
package app.sensor;

import android.content.Context;
import android.content.pm.PackageManager;

import app.events.ConfigStore;
import app.events.EngineStatus;
import app.events.ErrorMapper;
import app.events.EventFlowProvider;
import app.events.ListenerRegistry;
import app.events.SensorStatusSource;
import app.events.SensorStorage;
import app.events.UriRouter;
import app.events.UriSink;
import app.factories.StaticFactories;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class AppComponent2 implements AppComponents {
   /**
    * The caller's SensorEngineInitializer, kept under its DataFetcher type. The create methods
    * wrap it in a new object per call, while initializer() and getBatteryMonitor return it as is.
    */
   public final DataFetcher initializer;
   public final Context context;
   public final okhttp3.OkHttpClient httpClient;
   public final SensorStatusSource sensorStatusSource;
   public final ErrorMapper errorMapper;
   public final ConfigStore configStore;
   public final EventFlowProvider eventFlowProvider;
   public final dagger.internal.Factory initializerInstance;
   /**
    * The cached object is read as UriRouter in createSensorEngineComponents and as Resettable in
    * resettable, so its class must implement both or the casts throw ClassCastException.
    */
   public final Provider uriRouterProvider;
   /**
    * The cached object is read as UriSink in createSensorEngineComponents and as Refreshable3 in
    * refreshable, so its class must implement both.
    */
   public final Provider uriSinkProvider;
   /**
    * Provider of the caller's context, the input of most context-based factories below.
    */
   public final dagger.internal.Factory contextInstance;
   /**
    * The cached engine is read as NativeEngine and as FilterEngineProvider2.
    * createSensorEngineComponents and createSensorStorage both wrap this one engine, so every
    * adapter they make shares it.
    */
   public final Provider nativeEngineProvider;
   public final Provider engineConfigProvider;
   /**
    * The cached object is read as EngineStatus for sessions and as SuspendAction4 in
    * suspendAction, so its class must implement both.
    */
   public final Provider engineStatusProvider;
   /**
    * The cached object is built from DrivingStateHolder and read as ListenerRegistry and as
    * FlowSource3, so that class must implement both.
    */
   public final Provider listenerRegistryProvider;
   public final Provider buildInfoProvider;
   /**
    * A provider whose get yields null, passed as the first input of the notification configuration
    * factory.
    */
   public final dagger.internal.Factory emptyInstance;
   public final Provider notificationConfigurationProvider;
   public final Provider notificationBuilderProvider;
   public final Provider eventSourceProvider;
   public final Provider stateSourceProvider;
   /**
    * The cached object is read as StatusCallback in statusCallback and as SuspendableTask in
    * suspendableTask, so callers of either reach the same instance.
    */
   public final Provider statusCallbackProvider;
   public final ServiceFactory7 serviceFactory;
   public final SensorComponentProvider primaryComponents;
   public final SensorComponentProvider secondaryComponents;
   /**
    * Kept as a DelegateFactory with no delegate until the end of the constructor; a get before
    * setDelegate throws IllegalStateException.
    */
   public final DelegateFactory sessionControlProvider;
   public final Provider controllerProvider;
   public final Provider intervalSchedulerProvider;

   /**
    * Stores the seven arguments first, then builds providers in dependency order. Each factory
    * takes only providers made above it, except the session-control cycle, which is closed through
    * the DelegateFactory.
    */
   public AppComponent2(Context context, okhttp3.OkHttpClient httpClient, SensorStatusSource sensorStatusSource, ErrorMapper errorMapper, ConfigStore configStore, EventFlowProvider eventFlowProvider, SensorEngineInitializer sensorEngineInitializer) {
      this.initializer = sensorEngineInitializer;
      this.context = context;
      this.httpClient = httpClient;
      this.sensorStatusSource = sensorStatusSource;
      this.errorMapper = errorMapper;
      this.configStore = configStore;
      this.eventFlowProvider = eventFlowProvider;
      // The initializer, context and event flow provider are wrapped in InstanceFactory so that
      // factories can take them as providers.
      this.initializerInstance = InstanceFactory.create(sensorEngineInitializer);
      // DoubleCheck.provider runs the wrapped factory on the first get only and returns that same
      // object afterwards, so each such field gives one instance per component.
      this.uriRouterProvider = DoubleCheck.provider(new ServiceFactory4(this.initializerInstance, 26));
      this.uriSinkProvider = DoubleCheck.provider(new ModuleProvider(this.initializerInstance, 2));
      this.contextInstance = InstanceFactory.create(context);
      // engineDependency is local and goes only to the native engine factory, so the engine is
      // built from the context and this one cached dependency.
      dagger.internal.Provider engineDependency = DoubleCheck.provider(StaticFactories.ENGINE_DEPENDENCY);
      this.nativeEngineProvider = DoubleCheck.provider(new DependencyFactory(this.contextInstance, engineDependency, 5));
      this.engineConfigProvider = DoubleCheck.provider(new ServiceFactory3(21));
      this.engineStatusProvider = DoubleCheck.provider(new ServiceProvider(this.initializerInstance, 16));
      this.listenerRegistryProvider = DoubleCheck.provider((Provider) DrivingStateHolder::new);
      this.buildInfoProvider = DoubleCheck.provider((Provider) DeviceInfo::new);
      this.emptyInstance = InstanceFactory.createNullable(null);
      ServiceProvider contextServiceProvider = new ServiceProvider(this.contextInstance, 7);
      // The context service chain stays local. Its cached result feeds only the notification
      // configuration, which in turn feeds the notification builder, so the builder and
      // notificationConfiguration() share one configuration object.
      Provider contextService = DoubleCheck.provider(new ServiceFactory5(contextServiceProvider, 26));
      this.notificationConfigurationProvider = DoubleCheck.provider(new ProviderFactory2(this.emptyInstance, contextService, 14));
      this.notificationBuilderProvider = DoubleCheck.provider(new SystemServiceFactory(this.contextInstance, this.notificationConfigurationProvider, 23));
      InstanceFactory eventFlowInstance = (InstanceFactory) InstanceFactory.create(eventFlowProvider);
      this.eventSourceProvider = DoubleCheck.provider(new SystemServiceFactory(eventFlowInstance, 29));
      // sharedDependency is local, and only the state source is built from it.
      Provider sharedDependency = DoubleCheck.provider(new ServiceFactory3(0));
      this.stateSourceProvider = DoubleCheck.provider(new ServiceProvider(sharedDependency, 22));
      this.statusCallbackProvider = DoubleCheck.provider(new ServiceProvider(this.initializerInstance, 4));
      dagger.internal.Factory contextHolder = this.contextInstance;
      ServiceFactory4 contextFactory = new ServiceFactory4(contextHolder, 16);
      // serviceFactory, primaryComponents and secondaryComponents are stored without
      // DoubleCheck.provider, unlike the other providers.
      this.serviceFactory = new ServiceFactory7(contextFactory, contextHolder, 9);
      // Neither factory is wrapped in DoubleCheck. firstServiceFactory feeds both
      // primaryComponents and secondaryComponents.
      ServiceFactory2 firstServiceFactory = new ServiceFactory2(12, contextHolder);
      ServiceFactory2 secondServiceFactory = new ServiceFactory2(11, contextHolder);
      this.primaryComponents = new SensorComponentProvider(contextHolder, this.buildInfoProvider, firstServiceFactory, secondServiceFactory, 12);
      ModuleProvider moduleProvider = new ModuleProvider(contextHolder, 6);
      ServiceFactory4 baseFactory = new ServiceFactory4(contextHolder, 0);
      this.secondaryComponents = new SensorComponentProvider(contextHolder, firstServiceFactory, moduleProvider, baseFactory, 17);
      // Created empty so that sessionDependency can take session control before it exists. The
      // cycle runs session control, subsystemProvider, controllerDependency, controllerProvider,
      // sessionDependency, and back to session control.
      this.sessionControlProvider = new DelegateFactory();
      Provider sessionDependency = DoubleCheck.provider(new ServiceFactory2(5, this.sessionControlProvider));
      this.controllerProvider = DoubleCheck.provider(new SystemServiceFactory(this.contextInstance, sessionDependency, 15));
      ServiceFactory4 controllerFactory = new ServiceFactory4(this.contextInstance, 8);
      Provider controllerDependency = DoubleCheck.provider(new ProviderFactory2(this.controllerProvider, controllerFactory, 2));
      SubsystemProvider subsystemProvider = new SubsystemProvider(this.buildInfoProvider, this.serviceFactory, this.primaryComponents, this.secondaryComponents, controllerDependency);
      DelegateFactory delegatingProvider = this.sessionControlProvider;
      Provider sessionControl = DoubleCheck.provider(subsystemProvider);
      // The delegate closes a dependency cycle and may be set only once.
      DelegateFactory.setDelegate(delegatingProvider, sessionControl);
      // The interval scheduler takes no inputs, and DoubleCheck gives it one cached instance.
      this.intervalSchedulerProvider = DoubleCheck.provider(new ServiceFactory7());
   }

   /**
    * Builds a new SensorSession on each call. The wrappers around the initializer and the
    * FilterEngineAdapter3 are new each time, while the router, sink, engine, config, status and
    * registry come from cached providers and are shared with every other session and accessor.
    */
   public final SensorEngineComponents createSensorEngineComponents() {
      return new SensorSession(new SettingsStateHolder(this.initializer), new FlowHolder(this.initializer), new SensorFlows(this.initializer), (UriRouter)this.uriRouterProvider.get(), (UriSink)this.uriSinkProvider.get(), new FilterEngineAdapter3((NativeEngine)this.nativeEngineProvider.get(), (CurrentConfigProvider)this.engineConfigProvider.get()), new SettingsLoader(this.initializer), new AsyncInitializer(this.initializer), (EngineStatus)this.engineStatusProvider.get(), (ListenerRegistry)this.listenerRegistryProvider.get(), new LazyValueProvider(this.initializer), new LazyValueHolder(this.initializer), this.initializer);
   }

   public final SuspendAction createInitializerService() {
      return new LazyValueProvider2(this.initializer);
   }

   /**
    * Returns a new checker on each call. Only BuildInfo comes from a cached provider; the context
    * checker, defaults and package lookup are made fresh. getPermissionChecker forwards here.
    */
   @Override
   public final LazyProvider createPermissionChecker() {
      Context context = this.context;
      ContextPermissionChecker contextChecker = new ContextPermissionChecker(context);
      BuildInfo buildInfo = (BuildInfo)this.buildInfoProvider.get();
      PermissionDefaults defaults = new PermissionDefaults();
      SensorHelpers.checkParameterNotNull(context, "context");
      PackageManager packageManager = context.getPackageManager();
      SensorHelpers.checkNotNullExpressionValue(packageManager, "getPackageManager(...)");
      ServiceInfoLookup serviceInfoLookup = new ServiceInfoLookup(packageManager, context);
      SensorHelpers.checkParameterNotNull(buildInfo, "buildMaster");
      // The checker's four fields are filled directly after construction, not through a
      // constructor.
      LazyProvider checker = new LazyProvider();
      checker.a = contextChecker;
      checker.b = buildInfo;
      checker.c = defaults;
      checker.d = serviceInfoLookup;
      return checker;
   }

   public final StateSnapshot createEventSource() {
      return new StateHolder2(this.initializer);
   }

   public final DataFetcher initializer() {
      return this.initializer;
   }

   /**
    * engineConfigProvider is also cast to CurrentConfigProvider in configProvider and
    * createSensorStorage. Its object must implement both types or these casts throw
    * ClassCastException.
    */
   public final ResultCallback resultCallback() {
      return (ResultCallback)this.engineConfigProvider.get();
   }

   /**
    * A new adapter on each call, over the same cached engine and config that the session adapter
    * in createSensorEngineComponents uses.
    */
   public final SensorStorage createSensorStorage() {
      return new FilterEngineAdapter3((NativeEngine)this.nativeEngineProvider.get(), (CurrentConfigProvider)this.engineConfigProvider.get());
   }

   public final ConfigLoader createInitializerComponent() {
      return new SensorProcessorChain(this.initializer);
   }

   public final SuspendMapper createSuspendMapper() {
      return new ChainedInitializer(this.initializer);
   }

   public final FilterEngineProvider2 filterEngineProvider() {
      // The same cached object as nativeEngine(), seen through another interface.
      return (FilterEngineProvider2)this.nativeEngineProvider.get();
   }

   public final StateSource stateSource() {
      return (StateSource)this.stateSourceProvider.get();
   }

   public final CurrentConfigProvider configProvider() {
      return (CurrentConfigProvider)this.engineConfigProvider.get();
   }

   public final FlowSource3 flowSource() {
      return (FlowSource3)this.listenerRegistryProvider.get();
   }

   @Override
   public final BuildInfo buildInfo() {
      return (BuildInfo)this.buildInfoProvider.get();
   }

   public final Resettable resettable() {
      // The same cached object the sessions receive as their UriRouter.
      return (Resettable)this.uriRouterProvider.get();
   }

   public final Controller controller() {
      return (Controller)this.controllerProvider.get();
   }

   public final SuspendAction5 createSuspendAction() {
      return new SequentialLoader(this.initializer);
   }

   public final IntervalScheduler intervalScheduler() {
      return (IntervalScheduler)this.intervalSchedulerProvider.get();
   }

   @Override
   public final Context getContext() {
      return this.context;
   }

   public final ConfigStore configStore() {
      return this.configStore;
   }

   public final SdkConfigurationSource eventSource() {
      return (SdkConfigurationSource)this.eventSourceProvider.get();
   }

   public final SensorStatusSource sensorStatusSource() {
      return this.sensorStatusSource;
   }

   public final BatchCollector createInitializerHandle() {
      return new SuspendInitializer(this.initializer);
   }

   public final ErrorMapper errorMapper() {
      return this.errorMapper;
   }

   public final RecordingLifecycle createInitializerAccess() {
      return new DeferredHolder(this.initializer);
   }

   public final EventFlowProvider eventFlowProvider() {
      return this.eventFlowProvider;
   }

   public final NativeEngine nativeEngine() {
      return (NativeEngine)this.nativeEngineProvider.get();
   }

   public final SuspendAction4 suspendAction() {
      return (SuspendAction4)this.engineStatusProvider.get();
   }

   public final NotificationBuilderProvider notificationBuilderProvider() {
      return (NotificationBuilderProvider)this.notificationBuilderProvider.get();
   }

   /**
    * Reads through the DelegateFactory, whose delegate the constructor sets to the wrapped
    * subsystemProvider.
    */
   public final SessionControl sessionControl() {
      return (SessionControl)this.sessionControlProvider.get();
   }

   public final StatusCallback statusCallback() {
      return (StatusCallback)this.statusCallbackProvider.get();
   }

   public final okhttp3.OkHttpClient httpClient() {
      return this.httpClient;
   }

   public final NotificationConfiguration notificationConfiguration() {
      return (NotificationConfiguration)this.notificationConfigurationProvider.get();
   }

   public final Refreshable3 refreshable() {
      // The same cached object the sessions receive as their UriSink.
      return (Refreshable3)this.uriSinkProvider.get();
   }

   public final SuspendableTask suspendableTask() {
      // The same cached object that statusCallback() returns.
      return (SuspendableTask)this.statusCallbackProvider.get();
   }

   // The getters below are the API component's interface (AppComponents) as its callers name
   // them; each hands on to the member above that yields the same object.
   @Override
   public final BuildInfo getPermissionCheckerInfo() {
      return buildInfo();
   }

   /** The heartbeat upload: runs the engine's action through a fresh snapshot on each call. */
   @Override
   public final AudioMonitor getAudioMonitor() {
      LazyValueProvider2 action = new LazyValueProvider2(this.initializer);
      // Each getAudioMonitor call makes its own LazyValueProvider2, and every run of the returned
      // monitor goes to that one instance with the caller's continuation.
      return continuation -> action.run(continuation);
   }

   @Override
   public final SensorEngineComponents getFileStore() {
      return createSensorEngineComponents();
   }

   @Override
   public final SuspendableTask getAlarmScheduler() {
      return suspendableTask();
   }

   @Override
   public final SuspendAction4 getCrashReporter() {
      return suspendAction();
   }

   @Override
   public final DataFetcher getBatteryMonitor() {
      // The same object that initializer() returns.
      return this.initializer;
   }

   @Override
   public final NativeEngine getFilterEngine() {
      return nativeEngine();
   }

   @Override
   public final EventFlowProvider getSdkConfiguration() {
      return this.eventFlowProvider;
   }

   @Override
   public final ConfigStore getContextProvider() {
      return this.configStore;
   }

   /** The foreground notification's id comes from the notification configuration. */
   @Override
   public final ServiceNotificationIdProvider getCollectorRegistry() {
      // The service argument is unused. The id is read from the cached configuration each time the
      // lambda runs, so every service gets the same id.
      return service -> notificationConfiguration().notificationId;
   }

   @Override
   public final LazyProvider getPermissionChecker() {
      return createPermissionChecker();
   }

   /** This component builds no such object; no caller asks for it. */
   @Override
   public final app.api.SensorControl getClockSource() {
      throw new UnsupportedOperationException("getClockSource");
   }

   /** This component builds no such object; no caller asks for it. */
   @Override
   public final EventOptions getOptions() {
      throw new UnsupportedOperationException("getOptions");
   }

   @Override
   public final StateSource getTimerService() {
      return stateSource();
   }

   @Override
   public final SensorStorage getRemoteConfig() {
      return createSensorStorage();
   }

   @Override
   public final ConfigLoader getConfigLoader() {
      return createInitializerComponent();
   }

   @Override
   public final SuspendAction5 getDeviceInfo() {
      return createSuspendAction();
   }

   @Override
   public final Resettable getSchedulerService() {
      return resettable();
   }

   @Override
   public final CurrentConfigProvider getConfigProvider() {
      return configProvider();
   }

   @Override
   public final okhttp3.OkHttpClient getHttpClient() {
      return this.httpClient;
   }

   @Override
   public final ResultCallback getPermissionCallback() {
      return resultCallback();
   }

   /** This component builds no debug info store; no caller asks for it. */
   @Override
   public final DashboardPositiveClickListener getUploadQueue() {
      throw new UnsupportedOperationException("getUploadQueue");
   }

   @Override
   public final FilterEngineProvider2 getNetworkMonitor() {
      return filterEngineProvider();
   }

   @Override
   public final SensorStatusSource getPhoneInfo() {
      return this.sensorStatusSource;
   }

   @Override
   public final SdkConfigurationSource getTripRecorder() {
      return eventSource();
   }

   /** This component builds no such object; no caller asks for it. */
   @Override
   public final SensorEventPublisher getSensorBridge() {
      throw new UnsupportedOperationException("getSensorBridge");
   }

   @Override
   public final SessionControl getStateMachine() {
      return sessionControl();
   }

   @Override
   public final SuspendMapper getHeartbeat() {
      return createSuspendMapper();
   }

   @Override
   public final Controller getEventQueue() {
      return controller();
   }

   @Override
   public final Refreshable3 getLogSink() {
      return refreshable();
   }

   @Override
   public final NotificationConfiguration getSessionTracker() {
      return notificationConfiguration();
   }

   @Override
   public final StatusCallback getLocationSource() {
      return statusCallback();
   }

   @Override
   public final NotificationBuilderProvider getPowerTracker() {
      return notificationBuilderProvider();
   }

   @Override
   public final ErrorMapper getPreferences() {
      return this.errorMapper;
   }

   @Override
   public final ListenerRegistry getListenerRegistry() {
      // Reads the provider directly; this is the same cached object that getFlowSource returns as
      // FlowSource3.
      return (ListenerRegistry)this.listenerRegistryProvider.get();
   }

   @Override
   public final FlowSource3 getFlowSource() {
      return flowSource();
   }
}
