package app.sensor;

import android.content.Context;
import android.content.pm.PackageManager;

import app.common.HashCombiner;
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
import app.inject.DelegatingProvider;
import app.inject.InstanceHolder;
import app.inject.Memoized;
import javax.inject.Provider;

/**
 * Wires the sensor engine graph from the seven objects passed to the constructor. Accessors that
 * call new return a fresh object on every call. The other accessors return whatever the matching
 * provider yields.
 */
public final class AppComponent2 implements AppComponents {
   public final Initializer initializer;
   public final Context context;
   public final okhttp3.OkHttpClient httpClient;
   public final SensorStatusSource sensorStatusSource;
   public final ErrorMapper errorMapper;
   public final ConfigStore configStore;
   public final EventFlowProvider eventFlowProvider;
   public final InstanceHolder initializerInstance;
   public final Provider uriRouterProvider;
   public final Provider uriSinkProvider;
   public final InstanceHolder contextInstance;
   public final Provider nativeEngineProvider;
   public final Provider engineConfigProvider;
   public final Provider engineStatusProvider;
   public final Provider listenerRegistryProvider;
   public final Provider buildInfoProvider;
   public final InstanceHolder emptyInstance;
   public final Provider notificationConfigurationProvider;
   public final Provider notificationBuilderProvider;
   public final Provider eventSourceProvider;
   public final Provider stateSourceProvider;
   public final Provider statusCallbackProvider;
   public final ServiceFactory7 serviceFactory;
   public final SensorComponentProvider primaryComponents;
   public final SensorComponentProvider secondaryComponents;
   public final DelegatingProvider sessionControlProvider;
   public final Provider controllerProvider;
   public final Provider intervalSchedulerProvider;

   public AppComponent2(Context context, okhttp3.OkHttpClient httpClient, SensorStatusSource sensorStatusSource, ErrorMapper errorMapper, ConfigStore configStore, EventFlowProvider eventFlowProvider, SensorEngineInitializer sensorEngineInitializer) {
      this.initializer = sensorEngineInitializer;
      this.context = context;
      this.httpClient = httpClient;
      this.sensorStatusSource = sensorStatusSource;
      this.errorMapper = errorMapper;
      this.configStore = configStore;
      this.eventFlowProvider = eventFlowProvider;
      // The initializer, context and event flow provider are wrapped in InstanceHolder so that
      // factories can take them as providers.
      this.initializerInstance = InstanceHolder.of(sensorEngineInitializer);
      this.uriRouterProvider = Memoized.wrap(new ServiceFactory4(this.initializerInstance, 26));
      this.uriSinkProvider = Memoized.wrap(new ModuleProvider(this.initializerInstance, 2));
      this.contextInstance = InstanceHolder.of(context);
      // Providers are built in dependency order: each must exist before any factory that takes it.
      // This one feeds nativeEngineProvider on the next line.
      Provider engineDependency = Memoized.wrap(StaticFactories.ENGINE_DEPENDENCY);
      this.nativeEngineProvider = Memoized.wrap(new CombinedProviderFactory(this.contextInstance, engineDependency, 5));
      this.engineConfigProvider = Memoized.wrap(new ServiceFactory3(21));
      this.engineStatusProvider = Memoized.wrap(new ServiceProvider(this.initializerInstance, 16));
      this.listenerRegistryProvider = Memoized.wrap(com.bumptech.glide.d_2.a);
      this.buildInfoProvider = Memoized.wrap(com.bumptech.glide.c_2.h);
      this.emptyInstance = InstanceHolder.EMPTY;
      ServiceProvider contextServiceProvider = new ServiceProvider(this.contextInstance, 7);
      Provider contextService = Memoized.wrap(new ServiceFactory5(contextServiceProvider, 26));
      this.notificationConfigurationProvider = Memoized.wrap(new ProviderFactory2(this.emptyInstance, contextService, 14));
      this.notificationBuilderProvider = Memoized.wrap(new SystemServiceFactory(this.contextInstance, this.notificationConfigurationProvider, 23));
      InstanceHolder eventFlowInstance = InstanceHolder.of(eventFlowProvider);
      this.eventSourceProvider = Memoized.wrap(new SystemServiceFactory(eventFlowInstance, 29));
      Provider sharedDependency = Memoized.wrap(com.bumptech.glide.c_2.a);
      this.stateSourceProvider = Memoized.wrap(new ServiceProvider(sharedDependency, 22));
      this.statusCallbackProvider = Memoized.wrap(new ServiceProvider(this.initializerInstance, 4));
      InstanceHolder contextHolder = this.contextInstance;
      ServiceFactory4 contextFactory = new ServiceFactory4(contextHolder, 16);
      // serviceFactory, primaryComponents and secondaryComponents are stored without
      // Memoized.wrap, unlike the other providers.
      this.serviceFactory = new ServiceFactory7(contextFactory, contextHolder, 9);
      // firstServiceFactory goes to both primaryComponents and secondaryComponents, so the two
      // share this one factory object.
      ServiceFactory2 firstServiceFactory = new ServiceFactory2(12, contextHolder);
      ServiceFactory2 secondServiceFactory = new ServiceFactory2(11, contextHolder);
      this.primaryComponents = new SensorComponentProvider(contextHolder, this.buildInfoProvider, firstServiceFactory, secondServiceFactory, 12);
      ModuleProvider moduleProvider = new ModuleProvider(contextHolder, 6);
      ServiceFactory4 baseFactory = new ServiceFactory4(contextHolder, 0);
      this.secondaryComponents = new SensorComponentProvider(contextHolder, firstServiceFactory, moduleProvider, baseFactory, 17);
      // Created empty so that sessionDependency and controllerProvider can take it now; its
      // delegate is set further down, once subsystemProvider exists. The chain is sessionControl,
      // subsystemProvider, controllerDependency, controllerProvider, sessionDependency, then back
      // to sessionControlProvider.
      this.sessionControlProvider = new DelegatingProvider();
      Provider sessionDependency = Memoized.wrap(new ServiceFactory2(5, this.sessionControlProvider));
      this.controllerProvider = Memoized.wrap(new SystemServiceFactory(this.contextInstance, sessionDependency, 15));
      ServiceFactory4 controllerFactory = new ServiceFactory4(this.contextInstance, 8);
      Provider controllerDependency = Memoized.wrap(new ProviderFactory2(this.controllerProvider, controllerFactory, 2));
      SubsystemProvider subsystemProvider = new SubsystemProvider(this.buildInfoProvider, this.serviceFactory, this.primaryComponents, this.secondaryComponents, controllerDependency);
      DelegatingProvider delegatingProvider = this.sessionControlProvider;
      Provider sessionControl = Memoized.wrap(subsystemProvider);
      // The delegate closes a dependency cycle and may be set only once.
      if (delegatingProvider.delegate != null) {
         throw new IllegalStateException();
      }
      delegatingProvider.delegate = sessionControl;
      // No dependencies, so it can come after the cycle is closed.
      this.intervalSchedulerProvider = Memoized.wrap(new ServiceFactory7());
   }

   /**
    * Builds a new session on every call. The routers, engine adapter, status and registry come
    * from providers, and the other parts are new objects around the initializer.
    */
   @Override
   public final SensorEngineComponents createSensorEngineComponents() {
      return new SensorSession(new SettingsStateHolder(this.initializer), new FlowHolder(this.initializer), new SensorFlows(this.initializer), (UriRouter)this.uriRouterProvider.get(), (UriSink)this.uriSinkProvider.get(), new FilterEngineAdapter3((NativeEngine)this.nativeEngineProvider.get(), (ConfigProvider2)this.engineConfigProvider.get()), new SettingsLoader(this.initializer), new AsyncInitializer(this.initializer), (EngineStatus)this.engineStatusProvider.get(), (ListenerRegistry)this.listenerRegistryProvider.get(), new LazyValueProvider(this.initializer), new LazyValueHolder(this.initializer), this.initializer);
   }

   @Override
   public final InitializerService createInitializerService() {
      return new InitializerServiceImpl(this.initializer);
   }

   /**
    * Returns a new checker on every call, built from the context checker, the provided build info,
    * new defaults and a package-manager lookup.
    */
   @Override
   public final PermissionChecker createPermissionChecker() {
      Context context = this.context;
      ContextPermissionChecker contextChecker = new ContextPermissionChecker(context);
      BuildInfo buildInfo = (BuildInfo)this.buildInfoProvider.get();
      PermissionDefaults defaults = new PermissionDefaults();
      SensorHelpers.checkParameterNotNull(context, "context");
      PackageManager packageManager = context.getPackageManager();
      SensorHelpers.checkNotNullExpressionValue(packageManager, "getPackageManager(...)");
      ServiceInfoLookup serviceInfoLookup = new ServiceInfoLookup(packageManager, context);
      // The build info must be non-null. "buildMaster" is only the name reported on failure.
      SensorHelpers.checkParameterNotNull(buildInfo, "buildMaster");
      com.google.firebase.messaging.s_2 checker = new com.google.firebase.messaging.s_2();
      checker.a = contextChecker;
      checker.b = buildInfo;
      checker.c = defaults;
      checker.d = serviceInfoLookup;
      return checker;
   }

   @Override
   public final EventSource4 createEventSource() {
      return new InitializerEventSource(this.initializer);
   }

   @Override
   public final Initializer initializer() {
      return this.initializer;
   }

   /**
    * engineConfigProvider is also cast to ConfigProvider2 in configProvider and
    * createSensorStorage. Its object must implement both types or these casts throw
    * ClassCastException.
    */
   @Override
   public final ResultCallback resultCallback() {
      return (ResultCallback)this.engineConfigProvider.get();
   }

   /**
    * Builds a new adapter on every call, put together the same way as the one in
    * createSensorEngineComponents.
    */
   @Override
   public final SensorStorage createSensorStorage() {
      return new FilterEngineAdapter3((NativeEngine)this.nativeEngineProvider.get(), (ConfigProvider2)this.engineConfigProvider.get());
   }

   @Override
   public final InitializerComponent createInitializerComponent() {
      return new InitializerComponentImpl(this.initializer);
   }

   @Override
   public final SuspendMapper createSuspendMapper() {
      return new InitializerSuspendMapper(this.initializer);
   }

   /**
    * Same provider as nativeEngine(), so its object must be both a NativeEngine and a
    * FilterEngineProvider2.
    */
   @Override
   public final FilterEngineProvider2 filterEngineProvider() {
      return (FilterEngineProvider2)this.nativeEngineProvider.get();
   }

   @Override
   public final StateSource stateSource() {
      return (StateSource)this.stateSourceProvider.get();
   }

   @Override
   public final ConfigProvider2 configProvider() {
      return (ConfigProvider2)this.engineConfigProvider.get();
   }

   /**
    * Same provider as the ListenerRegistry passed to the session, so its object must implement
    * both types.
    */
   @Override
   public final FlowSource3 flowSource() {
      return (FlowSource3)this.listenerRegistryProvider.get();
   }

   @Override
   public final BuildInfo buildInfo() {
      return (BuildInfo)this.buildInfoProvider.get();
   }

   /**
    * Same provider as the UriRouter given to sessions, so its object must also implement
    * Resettable.
    */
   @Override
   public final Resettable resettable() {
      return (Resettable)this.uriRouterProvider.get();
   }

   @Override
   public final Controller controller() {
      return (Controller)this.controllerProvider.get();
   }

   @Override
   public final SuspendAction5 createSuspendAction() {
      return new InitializerSuspendAction(this.initializer);
   }

   @Override
   public final IntervalScheduler intervalScheduler() {
      return (IntervalScheduler)this.intervalSchedulerProvider.get();
   }

   @Override
   public final Context getContext() {
      return this.context;
   }

   @Override
   public final ConfigStore configStore() {
      return this.configStore;
   }

   @Override
   public final EventSource2 eventSource() {
      return (EventSource2)this.eventSourceProvider.get();
   }

   @Override
   public final SensorStatusSource sensorStatusSource() {
      return this.sensorStatusSource;
   }

   @Override
   public final InitializerHandle createInitializerHandle() {
      return new InitializerHandleImpl(this.initializer);
   }

   @Override
   public final ErrorMapper errorMapper() {
      return this.errorMapper;
   }

   @Override
   public final InitializerAccess createInitializerAccess() {
      return new InitializerAccessImpl(this.initializer);
   }

   @Override
   public final EventFlowProvider eventFlowProvider() {
      return this.eventFlowProvider;
   }

   @Override
   public final NativeEngine nativeEngine() {
      return (NativeEngine)this.nativeEngineProvider.get();
   }

   /**
    * Same provider as the EngineStatus given to sessions, so its object must also implement
    * SuspendAction4.
    */
   @Override
   public final SuspendAction4 suspendAction() {
      return (SuspendAction4)this.engineStatusProvider.get();
   }

   @Override
   public final NotificationBuilderProvider notificationBuilderProvider() {
      return (NotificationBuilderProvider)this.notificationBuilderProvider.get();
   }

   /**
    * Reads through the DelegatingProvider, whose delegate the constructor sets to the wrapped
    * subsystemProvider.
    */
   @Override
   public final SessionControl sessionControl() {
      return (SessionControl)this.sessionControlProvider.get();
   }

   @Override
   public final StatusCallback statusCallback() {
      return (StatusCallback)this.statusCallbackProvider.get();
   }

   @Override
   public final okhttp3.OkHttpClient httpClient() {
      return this.httpClient;
   }

   @Override
   public final NotificationConfiguration notificationConfiguration() {
      return (NotificationConfiguration)this.notificationConfigurationProvider.get();
   }

   /**
    * Same provider as the UriSink given to sessions, so its object must also implement
    * Refreshable3.
    */
   @Override
   public final Refreshable3 refreshable() {
      return (Refreshable3)this.uriSinkProvider.get();
   }

   /**
    * Same provider as statusCallback(), so its object must implement both StatusCallback and
    * SuspendableTask.
    */
   @Override
   public final SuspendableTask suspendableTask() {
      return (SuspendableTask)this.statusCallbackProvider.get();
   }
}
