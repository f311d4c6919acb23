package app.sensor;

import android.content.Context;
import columns.ColumnDefaults;
import columns.ColumnsBuilder;
import defaults.DefaultFactories;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import di.Providers;
import engine.EngineOptions;
import format.FormatDefaults;
import host.HostConfig;
import host.HostEnvironment;
import host.HostEvents;
import host.HostExtras;
import host.HostIdentity;
import host.HostLocale;
import host.HostNetwork;
import intent.IntentSpec;
import locale.LocaleDefaults;
import remote.RemoteDefaults;
import startup.StartupDefaults;

/** Dependency graph that wires the application's providers. */
public final class AppComponent implements AppGraph {
    /**
     * These fields are assigned only by initialize, never by the constructor. They stay null until
     * initialize runs, and the compiler does not check reads of them for prior assignment. Any
     * code that reads one before initialize, or any initialize statement that reads one before the
     * statement that sets it, silently gets null.
     */
    public ComponentFactory componentFactoryCase2;
    public SensorProviderFactory sensorProviderFactoryCase7;
    public SensorProviderFactory sensorProviderFactoryCase27;
    public ProviderFactory4 providerFactory4Case23;
    public ProviderFactory4 providerFactory4Case13;
    public ProviderFactory4 providerFactory4Case3;
    public Provider serviceFactory5Case18;
    public SensorProviderFactory sensorProviderFactoryCase19;
    public SensorProviderFactory sensorProviderFactoryCase0;
    public ProviderFactory4 providerFactory4Case8;
    public ProviderFactory4 providerFactory4Case17;
    public SensorProviderFactory sensorProviderFactoryCase6;
    public ProviderFactory6 providerFactory6Case13;
    public ComponentFactory4 componentFactory4Case9;
    public CollectorFactory collectorFactoryCase1;
    public DelegateProvider delegateProviderCase11;
    public SensorProviderFactory sensorProviderFactoryCase13;
    public ProviderFactory5 providerFactory5Case29;
    public SensorProviderFactory sensorProviderFactoryCase22;
    public ProviderFactory5 providerFactory5Case27;
    public ProviderFactory6 providerFactory6Case5;
    public Provider componentFactory6Provider;
    public Provider sensorProviderFactoryCase26;
    public Provider systemServiceFactoryCase10;
    public Provider serviceFactory4Case29;
    public Provider providerFactory6Case6;
    public Provider componentFactory4Case5;
    public Provider serviceFactory2Case11;
    public Provider systemServiceFactoryCase18;
    public Provider sensorProviderFactoryCase4;
    public Provider systemServiceFactoryCase13;
    public Provider providerFactory5Case4;
    public Provider providerFactory5Case14;
    public Provider providerFactory6Case15;
    public Provider systemServiceFactoryCase19;
    public Provider subsystemProvider;
    public Provider providerFactory6Case8;
    public Provider systemServiceFactoryCase28;
    public Provider serviceFactory5Case24;
    public SensorProviderFactory sensorProviderFactoryCase24;
    public Provider delegateProviderCase15;
    public Provider serviceFactory2Case1;
    public Provider sensorProviderFactoryCase18;
    public Provider providerFactory4Case0;
    public SystemServiceFactory systemServiceFactoryCase0;
    public Provider serviceFactory5Case8;
    public ProviderFactory5 providerFactory5Case21;
    public ProviderFactory4 providerFactory4Default;
    public ProviderFactory4 providerFactory4Case14;
    public Provider taskRunnerProvider;
    public ProviderFactory5 providerFactory5Case18;
    public CurrentLocationProvider currentLocationProviderCase4;
    public CollectorFactory collectorFactoryCase4;
    public Provider systemServiceFactoryCase27;
    public ComponentFactory4 componentFactory4Case16;
    public ServiceFactory5 serviceFactory5Case20;
    public SubsystemProvider subsystemProviderCase4;
    /**
     * From here on, fields are final and assigned once in the constructor. Java forbids reading a
     * blank final through this before it is definitely assigned, so the constructor's statement
     * order is checked at compile time. Reads of these fields inside initialize are not checked,
     * because initialize is an ordinary method.
     */
    public final Provider eventTrackerProvider = Providers.of(com.bumptech.glide.d_2.b_3);
    public final InstanceFactory contextInstance;
    public final ServiceFactory4 serviceFactory4Case17;
    public final Provider messageCenterProvider;
    public final Provider modelLoaderProvider;
    public final InstanceFactory hostNetworkInstance;
    public final Provider providerFactory6Case9;
    public final Provider serviceFactory5Case4;
    public final InstanceFactory appSettingsInstance;
    public final InstanceFactory featureFlagsInstance;
    public final Provider delegateProviderCase10;
    public final Provider delegateProviderCase23;
    public final Provider serviceFactory4Case24;
    public final SingleProvider singleProviderCase11;
    public final Provider serviceFactory4Case25;
    public final InstanceFactory logSettingsInstance;
    public final SensorProviderFactory sensorProviderFactoryCase9;
    public final SingleProvider singleProviderCase5;
    public final SingleProvider singleProviderCase14;
    public final SensorProviderFactory sensorProviderFactoryCase20;
    public final ProviderFactory4 providerFactory4Case2;
    public final ServiceFactory5 serviceFactory5Case0;
    public final ProviderFactory4 providerFactory4Case19;
    public final Provider primaryDefaultsProvider;
    public final Provider serviceFactory8Case8;
    public final Provider serviceFactory8Case2;
    public final Provider singleProviderCase15;
    public final Provider serviceFactory2Case13;
    public final Provider providerFactory5Case16;
    public final Provider delegateProviderCase27;
    public final DelegateProvider delegateProviderCase17;
    public final ServiceFactory5 serviceFactory5Case27;
    public final Provider delegateProviderCase2;
    public final Provider glideProvider;
    public final Provider serviceFactory2Case29;
    public final Provider delegateProviderCase28;
    public final Provider delegateProviderCase9;
    public final Provider serviceFactory4Case9;
    public final Provider formatDefaultsProvider;
    public final Provider localeDefaultsProvider;
    public final ProviderFactory5 providerFactory5Case25;
    public final Provider singleProviderCase20;
    public final Provider singleProviderCase1;
    public final Provider componentFactory4Case6;
    public final Provider providerFactory4Case20;
    public final Provider formattersProvider;
    public final ServiceFactory5 serviceFactory5Case1;
    public final ServiceFactory8 serviceFactory8Case1;
    public final ServiceFactory2 serviceFactory2Case22;
    public final Provider componentFactory5Provider;
    public final Provider collectorFactoryCase8;
    public final Provider providerFactory4Case18;
    public final Provider serviceFactory8Case0;
    public final Provider serviceFactory8Case4;
    public final InstanceFactory hostConfigInstance;
    public final DelegateProvider delegateProviderCase5;
    public final Provider serviceFactory2Case23;
    public final Provider providerFactory6Case7;
    public final ProviderFactory5 providerFactory5Case23;
    public final Provider serviceFactory2Case2;
    public final Provider serviceFactory2Case25;
    public final ServiceFactory4 serviceFactory4Case19;
    public final Provider singleProviderCase0;
    public final Provider serviceFactory2Case27;
    public final Provider singleProviderCase21;
    public final ServiceFactory2 serviceFactory2Case20;
    public final SingleProvider singleProviderCase23;
    public final Provider serviceFactory2Case8;
    public final Provider secondaryDefaultsProvider;
    public final Provider singleProviderCase16;
    public final SingleProvider singleProviderCase3;
    public final Provider serviceFactory2Case15;
    public final ServiceFactory4 serviceFactory4Case28;
    public final ServiceFactory5 serviceFactory5Case7;
    public final Provider componentFactory5FullProvider;
    public final InstanceFactory behaviorFactoryInstance;
    public final InstanceFactory providerFactory2Instance;
    public final InstanceFactory streamFactoryInstance;
    public final InstanceFactory sensorStreamProviderInstance;
    public final InstanceFactory sensorFactoryInstance;
    public final InstanceFactory serviceProviderFactoryInstance;
    public final InstanceFactory serviceProviderFactory2Instance;
    public final InstanceFactory intentFactoryInstance;
    public final Provider componentFactory4Case1;
    public final Provider serviceFactory4Case18;
    public final SingleProvider singleProviderCase19;
    public final Provider usageReporterProvider;
    public final InstanceFactory deviceInfoInstance;
    public final InstanceFactory buildInfoInstance;
    public final ProviderFactory5 providerFactory5Case15;
    public final DelegateProvider delegateProviderCase24;
    public final CurrentLocationProvider currentLocationProviderCase5;
    public final CurrentLocationProvider currentLocationProvider;
    public final CollectorFactory collectorFactoryCase3;
    public final Provider serviceFactory4Case1;
    public final Provider eventsRegistryProvider;
    public final Provider collectorFactoryProvider;
    public final Provider serviceFactory8Case16;
    public final ServiceFactory2 serviceFactory2Case10;
    public final Provider singleProviderCase18;
    public final Provider serviceFactory5Case2;
    public final Provider singleProviderCase26;
    public final Provider serviceFactory2Case24;
    public final Provider providerFactory4Case22;
    public final Provider serviceFactory4Case14;
    public final Provider providerFactory5Case13;
    public final Provider notificationHelperProvider;
    public final Provider systemServiceFactoryCase21;
    public final Provider systemServiceFactoryCase3;
    public final ServiceFactory4 serviceFactory4Case13;
    public final InstanceFactory hostEventsInstance;
    public final Provider currentLocationProviderCase2;
    public final Provider singleProviderCase28;
    public final ServiceFactory8 serviceFactory8Case6;
    public final Provider serviceFactory5Case9;
    public final ServiceFactory2 serviceFactory2Case4;
    public final ServiceFactory2 serviceFactory2Case12;
    public final Provider componentFactory3Case1;
    public final Provider providerFactory6Case10;
    public final Provider serviceFactory8Case9;
    public final Provider serviceFactory4Case2;
    public final Provider systemServiceFactoryCase24;
    public final Provider systemServiceFactoryCase4;
    public final Provider cacheRegistryProvider;
    public final Provider serviceFactory5Case29;
    public final InstanceFactory httpClientInstance;
    public final Provider sensorProviderFactoryCase8;
    public final SensorProviderFactory sensorProviderFactoryCase16;
    public final InstanceFactory hostLocaleInstance;
    public final Provider providerFactory5Case7;
    public final InstanceFactory hostEnvironmentInstance;
    public final Provider serviceFactory5Case25;
    public final Provider keyValueStoreProvider;
    public final Provider serviceFactory2Case16;
    public final Provider cacheManagerProvider;
    public final Provider serviceFactory4Case5;
    public final SystemServiceFactory systemServiceFactoryCase11;
    public final SystemServiceFactory systemServiceFactoryCase8;
    public final Provider serviceFactory2Case18;
    public final Provider delegateProviderCase18;
    public final Provider componentFactory4Case0;
    public final Provider providerFactory5Case5;
    public final Provider componentFactory4Case14;
    public final Provider serviceFactory2Case14;
    public final Provider dataStoreProvider;
    public final Provider mainRepositoryProvider;
    public final Provider subsystemProviderCase8;
    public final InstanceFactory hostExtrasInstance;
    public final Provider serviceFactory5Case23;
    public final InstanceFactory platformInfoInstance;
    public final Provider sharedStatusProvider;
    public final Provider serviceFactory5Case5;
    public final Provider collectorFactoryCase6;
    public final ServiceFactory4 serviceFactory4Case15;
    public final Provider sensorProviderFactoryCase14;
    public final Provider providerFactory4Case12;
    public final InstanceFactory hostIdentityInstance;
    public final Provider serviceFactory2Case7;
    public final Provider columnDefaultsProvider;
    public final Provider providerFactory5Case12;
    public final Provider configLoaderProvider;
    public final Provider providerFactory4Case10;
    public final Provider delegateProviderCase29;
    public final Provider providerFactory4Case21;
    public final Provider providerFactory6Case0;
    public final Provider providerFactory5Case22;
    public final Provider serviceFactory2Case3;
    public final Provider singleProviderCase8;
    public final Provider providerFactory4Case16;
    public final Provider providerFactory4Case15;
    public final Provider serviceFactory5Case19;
    public final ProviderFactory4 providerFactory4Case29;
    public final ComponentFactory4 componentFactory4Case10;
    public final Provider statusTrackerProvider;
    public final Provider providerFactory5Case8;
    public final Provider serviceFactory4Case7;
    public final Provider widgetDefaultsProvider;
    public final Provider widgetUpdaterProvider;
    public final SensorProviderFactory sensorProviderFactory;
    public final ServiceFactory4 serviceFactory4Case21;
    public final SensorProviderFactory sensorProviderFactoryCase12;
    public final Provider workSchedulerProvider;
    public final Provider historyRepositoryProvider;
    public final Provider permissionCheckerProvider;

    /** Creates the providers that are wired after the constructor's own bindings. */
    public final void initialize(SessionOptions sessionOptions) {
        // Statement order inside this method is load-bearing. sensorProviderFactoryCase18 is read
        // right after by systemServiceFactoryCase0, providerFactory5Case27 and
        // providerFactory6Case5. componentFactory6Provider takes every field set before it, and
        // currentLocationProviderCase4 takes taskRunnerProvider and providerFactory4Default. Each
        // call assigns fresh provider objects to every non-final field, so calling it again
        // replaces the bindings the accessors and later readers see.
        this.sensorProviderFactoryCase18 = Providers.of(new SensorProviderFactory(
                Providers.of(new ProviderFactory6(Providers.of(new ServiceFactory8(15, this.componentFactory4Case1)))),
                this.glideProvider, this.providerFactory5Case23, 18));
        this.systemServiceFactoryCase0 = new SystemServiceFactory(this.sensorProviderFactoryCase18, this.serviceFactory5Case9, 0);
        this.providerFactory5Case21 = new ProviderFactory5(this.serviceFactory2Case20, this.serviceFactory5Case9, 21);
        this.providerFactory4Case14 = new ProviderFactory4(new ServiceFactory5(this.serviceFactory4Case28, 6), this.singleProviderCase1, this.serviceFactory2Case14, 14);
        this.providerFactory5Case18 = new ProviderFactory5(Providers.of(new ServiceFactory4(this.componentFactory4Case1, 23)), this.serviceFactory2Case14, 18);
        this.collectorFactoryCase4 = new CollectorFactory(this.serviceFactory2Case20, this.glideProvider, this.singleProviderCase3, this.serviceFactory2Case14, this.serviceFactory8Case6, 4);
        ServiceFactory5 serviceFactory5Case14 = new ServiceFactory5(this.serviceFactory5Case7, 14);
        // The local serviceFactory5Case14 is passed to both the outer and the inner
        // SystemServiceFactory, so the two layers share one instance rather than each owning a
        // copy.
        this.systemServiceFactoryCase27 = Providers.of(new SystemServiceFactory(serviceFactory5Case14, new SystemServiceFactory(serviceFactory5Case14, this.delegateProviderCase27, 17), 27));
        this.componentFactory4Case16 = new ComponentFactory4(this.systemServiceFactoryCase27, Providers.of(new ServiceFactory8(3, new ServiceFactory5(this.serviceFactory4Case28, 3))), this.glideProvider, this.delegateProviderCase27, 16);
        this.serviceFactory5Case20 = new ServiceFactory5(this.contextInstance, 20);
        // The local providerFactory6Case12 is shared by the ProviderFactory5 and by the
        // SystemServiceFactory nested inside it.
        ProviderFactory6 providerFactory6Case12 = new ProviderFactory6(this.serviceFactory5Case20, this.singleProviderCase23, 12);
        this.subsystemProviderCase4 = new SubsystemProvider(this.componentFactory4Case16,
                Providers.of(new ProviderFactory5(providerFactory6Case12, new SystemServiceFactory(providerFactory6Case12, this.delegateProviderCase27, 14), 10)),
                this.serviceFactory5Case9, this.serviceFactory2Case12, this.singleProviderCase1, this.glideProvider, 4);
        this.componentFactoryCase2 = new ComponentFactory(this.subsystemProviderCase4, this.serviceFactory4Case18, this.primaryDefaultsProvider, this.singleProviderCase1, this.serviceFactory2Case14,
                Providers.of(new ServiceFactory2(this.componentFactory4Case1, 26)), this.serviceFactory5Case9, 2);
        this.sensorProviderFactoryCase7 = new SensorProviderFactory(this.serviceFactory5Case19, this.singleProviderCase1, 7);
        this.sensorProviderFactoryCase27 = new SensorProviderFactory(this.serviceFactory5Case19, this.singleProviderCase1, 27);
        this.providerFactory4Case23 = new ProviderFactory4(this.subsystemProviderCase4, this.serviceFactory4Case18, this.singleProviderCase1, 23);
        this.providerFactory4Case13 = new ProviderFactory4(new ProviderFactory5(this.singleProviderCase1, this.serviceFactory2Case14, 2), this.serviceFactory4Case18, this.singleProviderCase1, 13);
        this.providerFactory4Case3 = new ProviderFactory4(this.serviceFactory5Case19, this.singleProviderCase1, 3);
        this.serviceFactory5Case18 = Providers.of(new ServiceFactory5(this.componentFactory4Case1, 18));
        this.sensorProviderFactoryCase19 = new SensorProviderFactory(this.serviceFactory5Case18, this.singleProviderCase1, this.serviceFactory2Case14, 19);
        this.sensorProviderFactoryCase0 = new SensorProviderFactory(this.serviceFactory5Case19, this.singleProviderCase1, 0);
        this.providerFactory4Case8 = new ProviderFactory4(this.serviceFactory5Case19, this.singleProviderCase1, 8);
        this.providerFactory4Case17 = new ProviderFactory4(this.serviceFactory5Case19, this.singleProviderCase1, 17);
        this.sensorProviderFactoryCase6 = new SensorProviderFactory(Providers.of(new SingleProvider(this.componentFactory4Case1, 27)), this.singleProviderCase1, this.serviceFactory2Case14, 6);
        this.providerFactory6Case13 = new ProviderFactory6(Providers.of(new ServiceFactory4(this.componentFactory4Case1, 6)), this.serviceFactory2Case14, 13);
        this.componentFactory4Case9 = new ComponentFactory4(this.serviceFactory5Case9, Providers.of(new SingleProvider(this.componentFactory4Case1, 10)), this.singleProviderCase1, this.serviceFactory2Case14, 9);
        this.collectorFactoryCase1 = new CollectorFactory(this.serviceFactory2Case7, this.singleProviderCase1, this.serviceFactory2Case14, this.singleProviderCase19,
                new DelegateProvider(new ComponentFactory(this.singleProviderCase1, this.serviceFactory2Case14, this.singleProviderCase28, new ServiceFactory2(this.delegateProviderCase24, 21),
                        this.glideProvider, this.appSettingsInstance, this.serviceFactory5Case25, 0), 1), 1);
        this.delegateProviderCase11 = new DelegateProvider(this.serviceFactory8Case0, 11);
        this.sensorProviderFactoryCase13 = new SensorProviderFactory(this.singleProviderCase1, this.serviceFactory2Case14, this.serviceFactory5Case9, 13);
        this.providerFactory5Case29 = new ProviderFactory5(this.serviceFactory5Case18, this.serviceFactory2Case14, 29);
        this.sensorProviderFactoryCase22 = new SensorProviderFactory(this.serviceFactory5Case19, this.singleProviderCase1, 22);
        // The local providerFactory5Case3 is shared by providerFactory5Case27 and
        // providerFactory6Case5. Both also take sensorProviderFactoryCase18, so the two bindings
        // differ only in their own class and trailing integer.
        ProviderFactory5 providerFactory5Case3 = new ProviderFactory5(this.serviceFactory2Case14, Providers.of(new SingleProvider(17)), 3);
        this.providerFactory5Case27 = new ProviderFactory5(this.sensorProviderFactoryCase18, providerFactory5Case3, 27);
        this.providerFactory6Case5 = new ProviderFactory6(this.sensorProviderFactoryCase18, providerFactory5Case3, 5);
        Provider serviceFactory2Case9 = Providers.of(new ServiceFactory2(new ProviderFactory4(this.serviceFactory5Case20, this.delegateProviderCase27, this.serviceFactory2Case4, 6), 9));
        // ComponentFactory6 takes its dependencies by position, and most of them are raw Provider
        // or sibling factory types. Swapping two arguments of the same type therefore still
        // compiles. The last two arguments are built inline and share the local
        // serviceFactory2Case9, so both receive the same instance.
        this.componentFactory6Provider = Providers.of(new ComponentFactory6(this.providerFactory4Case29, this.systemServiceFactoryCase0, this.providerFactory5Case21, this.providerFactory4Case14,
                this.providerFactory5Case18, this.collectorFactoryCase4, this.componentFactoryCase2, this.sensorProviderFactoryCase7, this.sensorProviderFactoryCase27, this.providerFactory4Case23,
                this.providerFactory4Case13, this.providerFactory4Case3, this.sensorProviderFactoryCase19, this.sensorProviderFactoryCase0, this.providerFactory4Case8, this.providerFactory4Case17,
                this.sensorProviderFactoryCase6, this.providerFactory6Case13, this.componentFactory4Case9, this.collectorFactoryCase1, this.delegateProviderCase11, this.sensorProviderFactoryCase13,
                this.providerFactory5Case29, this.sensorProviderFactoryCase22, this.providerFactory5Case27, this.providerFactory6Case5,
                new ProviderFactory4(serviceFactory2Case9, this.serviceFactory2Case14, this.serviceFactory8Case0, 11),
                new ProviderFactory5(serviceFactory2Case9, this.serviceFactory8Case0, 28)));
        this.sensorProviderFactoryCase26 = Providers.of(new SensorProviderFactory(this.featureFlagsInstance, this.appSettingsInstance, this.delegateProviderCase9, 26));
        this.systemServiceFactoryCase10 = Providers.of(new SystemServiceFactory(this.singleProviderCase1, this.delegateProviderCase9, 10));
        this.serviceFactory4Case29 = Providers.of(new ServiceFactory4(this.delegateProviderCase9, 29));
        this.providerFactory6Case6 = Providers.of(new ProviderFactory6(this.contextInstance, this.hostEventsInstance, 6));
        // Every builder field is set before the builder is handed to ColumnsFactory. source and
        // fallback are bound to the same provider, serviceFactory4Case1, so both resolve through
        // one binding.
        ColumnsBuilder columnsBuilder = new ColumnsBuilder();
        columnsBuilder.source = this.serviceFactory4Case1;
        columnsBuilder.fallback = this.serviceFactory4Case1;
        columnsBuilder.mapper = new ServiceFactory4(this.serviceFactory2Case14, 11);
        columnsBuilder.reader = this.serviceFactory2Case29;
        columnsBuilder.formatter = this.serviceFactory4Case9;
        columnsBuilder.scheduler = this.serviceFactory5Case25;
        columnsBuilder.tracker = this.serviceFactory5Case9;
        columnsBuilder.state = this.singleProviderCase1;
        columnsBuilder.settings = this.serviceFactory2Case24;
        this.componentFactory4Case5 = Providers.of(new ComponentFactory4(this.hostConfigInstance, this.providerFactory6Case6, InstanceFactory.create(new ColumnsFactory(columnsBuilder)), this.delegateProviderCase9, 5));
        this.serviceFactory2Case11 = Providers.of(new ServiceFactory2(this.providerFactory6Case10, 11));
        this.systemServiceFactoryCase18 = Providers.of(new SystemServiceFactory(this.delegateProviderCase9,
                Providers.of(new SensorProviderFactory(this.serviceFactory2Case11, this.singleProviderCase1, Providers.of(new ServiceFactory4(this.singleProviderCase19, 3)), 21)), 18));
        this.sensorProviderFactoryCase4 = Providers.of(new SensorProviderFactory(this.delegateProviderCase9, this.serviceFactory8Case0, this.delegateProviderCase10, 4));
        this.systemServiceFactoryCase13 = Providers.of(new SystemServiceFactory(this.providerFactory5Case12, this.delegateProviderCase9, 13));
        this.providerFactory5Case4 = Providers.of(new ProviderFactory5(this.singleProviderCase20, this.delegateProviderCase9, 4));
        this.providerFactory5Case14 = Providers.of(new ProviderFactory5(this.providerFactory6Case10, this.singleProviderCase15, 14));
        this.providerFactory6Case15 = Providers.of(new ProviderFactory6(this.providerFactory5Case14, this.delegateProviderCase9, 15));
        this.systemServiceFactoryCase19 = Providers.of(new SystemServiceFactory(this.hostConfigInstance, 19));
        this.subsystemProvider = Providers.of(new SubsystemProvider(this.featureFlagsInstance, this.providerFactory5Case12, this.systemServiceFactoryCase19, this.hostConfigInstance, this.delegateProviderCase9));
        this.providerFactory6Case8 = Providers.of(new ProviderFactory6(this.serviceFactory5Case5, this.singleProviderCase15, 8));
        this.systemServiceFactoryCase28 = Providers.of(new SystemServiceFactory(this.delegateProviderCase9, this.providerFactory6Case8, 28));
        Provider aggregateFactoryProvider = Providers.of(new AggregateFactory(this.sensorProviderFactoryCase26, this.systemServiceFactoryCase10, this.serviceFactory4Case29,
                this.componentFactory4Case5, this.systemServiceFactoryCase18, this.sensorProviderFactoryCase4, this.systemServiceFactoryCase13, this.providerFactory5Case4,
                this.providerFactory6Case15, this.subsystemProvider, this.systemServiceFactoryCase28,
                Providers.of(new SystemServiceFactory(this.delegateProviderCase9, this.serviceFactory5Case23, 26))));
        // This needs componentFactory6Provider and aggregateFactoryProvider to be assigned above.
        // The aggregate is a local and is referenced nowhere else, so this binding is its only way
        // into the graph.
        this.serviceFactory5Case24 = Providers.of(new ServiceFactory5(new SubsystemProvider(this.serviceFactory8Case0, this.componentFactory6Provider, aggregateFactoryProvider,
                this.singleProviderCase15, this.providerFactory6Case9, this.collectorFactoryCase6, 2), 24));
        // This is the only place sessionOptions is wrapped. The session options reach the rest of
        // the graph only through sensorProviderFactoryCase24, which both bundles receive.
        this.sensorProviderFactoryCase24 = new SensorProviderFactory(InstanceFactory.create(sessionOptions), this.delegateProviderCase23, new ServiceFactory4(this.serviceFactory5Case4, 20), 24);
        // This reads componentFactory6Provider, so it must stay below the statement that assigns
        // it.
        this.delegateProviderCase15 = Providers.of(new DelegateProvider(new ProviderFactory4(this.serviceFactory8Case0, this.componentFactory6Provider, this.singleProviderCase15, 26), 15));
        this.serviceFactory2Case1 = Providers.of(new ServiceFactory2(new SubsystemProvider(this.serviceFactory8Case0, this.providerFactory6Case0, this.singleProviderCase18,
                this.providerFactory5Case22, this.singleProviderCase15, this.sensorProviderFactoryCase14, 5), 1));
        this.providerFactory4Case0 = Providers.of(new ProviderFactory4(this.hostEnvironmentInstance, this.dataStoreProvider, this.singleProviderCase19, 0));
        this.serviceFactory5Case8 = Providers.of(new ServiceFactory5(this.serviceFactory2Case10, 8));
        // This is the single-argument ProviderFactory4 constructor with no trailing integer,
        // unlike the other ProviderFactory4 bindings. The same instance goes to
        // currentLocationProviderCase4 and to both bundles.
        this.providerFactory4Default = new ProviderFactory4(this.providerFactory6Case9);
        this.taskRunnerProvider = Providers.of(new SystemServiceFactory(this.delegateProviderCase27, this.glideProvider, 25));
        // This reads providerFactory4Default and taskRunnerProvider, which are assigned on the two
        // statements just above. Moving it higher passes null for both.
        this.currentLocationProviderCase4 = new CurrentLocationProvider(this.featureFlagsInstance, this.providerFactory6Case9, this.hostConfigInstance, this.providerFactory4Default,
                this.singleProviderCase15, this.serviceFactory5Case5, this.systemServiceFactoryCase19, this.taskRunnerProvider, 4);
    }

    /**
     * Providers here are raw, so every accessor casts the result of get(). A provider that yields
     * another type fails with ClassCastException at this call, not at construction.
     */
    @Override
    public final MainRepository mainRepository() {
        return (MainRepository) mainRepositoryProvider.get();
    }

    /**
     * Each constructor argument enters the graph through exactly one wrapping. sessionOptions
     * reaches the graph only by being forwarded to initialize. updateSettings is wrapped only
     * inside workSchedulerProvider, and engineOptions only inside engineServiceFactory. None of
     * the three is kept in a field of this class.
     */
    public AppComponent(EngineOptions engineOptions, Context context, okhttp3.OkHttpClient httpClient, HostEnvironment hostEnvironment, HostNetwork hostNetwork,
            HostLocale hostLocale, HostEvents hostEvents, HostConfig hostConfig, HostIdentity hostIdentity, SessionOptions sessionOptions, DeviceInfo deviceInfo,
            BuildInfo buildInfo, LogSettings logSettings, AppSettings appSettings, UpdateSettings updateSettings, HostExtras hostExtras, PlatformInfo platformInfo,
            FeatureFlags featureFlags) {
        this.contextInstance = InstanceFactory.create(context);
        this.serviceFactory4Case17 = new ServiceFactory4(this.contextInstance, 17);
        // serviceFactory4Case17 is shared by this binding and by modelLoaderProvider on the next
        // statement.
        this.messageCenterProvider = Providers.of(new ProviderFactory5(new SensorProviderFactory(this.contextInstance, this.serviceFactory4Case17)));
        this.modelLoaderProvider = Providers.of(new SystemServiceFactory(new ServiceFactory2(this.serviceFactory4Case17, 17)));
        this.hostNetworkInstance = InstanceFactory.create(hostNetwork);
        this.providerFactory6Case9 = Providers.of(new ProviderFactory6(this.hostNetworkInstance,
                Providers.of(new ServiceFactory4(new DelegateProvider(this.contextInstance, 7), 27)), 9));
        this.serviceFactory5Case4 = Providers.of(new ServiceFactory5(this.providerFactory6Case9, 4));
        this.appSettingsInstance = InstanceFactory.create(appSettings);
        this.featureFlagsInstance = InstanceFactory.create(featureFlags);
        this.delegateProviderCase10 = Providers.of(new DelegateProvider(10));
        this.delegateProviderCase23 = Providers.of(new DelegateProvider(23));
        this.serviceFactory4Case24 = Providers.of(new ServiceFactory4(new ProviderFactory6(this.delegateProviderCase10, this.delegateProviderCase23, 4), 24));
        this.singleProviderCase11 = new SingleProvider(this.contextInstance, 11);
        this.serviceFactory4Case25 = Providers.of(new ServiceFactory4(new ServiceFactory4(this.singleProviderCase11, 10), 25));
        this.logSettingsInstance = InstanceFactory.create(logSettings);
        this.sensorProviderFactoryCase9 = new SensorProviderFactory(this.appSettingsInstance, this.serviceFactory4Case25, this.logSettingsInstance, 9);
        this.singleProviderCase5 = new SingleProvider(this.logSettingsInstance, 5);
        this.singleProviderCase14 = new SingleProvider(this.serviceFactory4Case25, 14);
        this.sensorProviderFactoryCase20 = new SensorProviderFactory(this.serviceFactory4Case25, this.appSettingsInstance, this.logSettingsInstance, 20);
        this.providerFactory4Case2 = new ProviderFactory4(this.serviceFactory4Case25, this.appSettingsInstance, this.logSettingsInstance, 2);
        this.serviceFactory5Case0 = new ServiceFactory5(this.serviceFactory4Case25, 0);
        this.providerFactory4Case19 = new ProviderFactory4(this.serviceFactory4Case25, this.appSettingsInstance, this.logSettingsInstance, 19);
        this.primaryDefaultsProvider = Providers.of(DefaultFactories.PRIMARY);
        BindingsFactory bindingsFactory = new BindingsFactory(this.sensorProviderFactoryCase9, this.singleProviderCase5, this.singleProviderCase14, this.sensorProviderFactoryCase20,
                this.providerFactory4Case2, this.serviceFactory5Case0, this.providerFactory4Case19,
                new ProviderFactory5(this.serviceFactory4Case25, this.primaryDefaultsProvider, 19),
                new SensorProviderFactory(this.serviceFactory4Case25, this.appSettingsInstance, this.logSettingsInstance, 11),
                new ProviderFactory4(this.serviceFactory4Case25, this.appSettingsInstance, this.logSettingsInstance, 24),
                new SingleProvider(this.serviceFactory4Case25, 7),
                new SystemServiceFactory(this.appSettingsInstance, this.serviceFactory4Case25, 12));
        // bindingsFactory is a local and feeds only serviceFactory8Case8. Its logging- and
        // settings-based factories reach the rest of the graph only through serviceFactory8Case0.
        this.serviceFactory8Case8 = Providers.of(new ServiceFactory8(8, bindingsFactory));
        this.serviceFactory8Case2 = Providers.of(new ServiceFactory8(2, Providers.of(StartupDefaults.INSTANCE)));
        // singleProviderCase15 is built on the StartupDefaults chain through serviceFactory8Case2.
        // Most later bindings take it, including delegateProviderCase9, which initialize reads
        // repeatedly.
        this.singleProviderCase15 = Providers.of(new SingleProvider(Providers.of(new DelegateProvider(this.serviceFactory8Case2, 20)), 15));
        this.serviceFactory2Case13 = Providers.of(new ServiceFactory2(this.singleProviderCase15, 13));
        this.providerFactory5Case16 = Providers.of(new ProviderFactory5(this.serviceFactory4Case25, this.providerFactory6Case9, 16));
        this.delegateProviderCase27 = Providers.of(new DelegateProvider(this.contextInstance, 27));
        this.delegateProviderCase17 = new DelegateProvider(this.contextInstance, 17);
        this.serviceFactory5Case27 = new ServiceFactory5(this.contextInstance, 27);
        this.delegateProviderCase2 = Providers.of(new DelegateProvider(new DelegateProvider(this.serviceFactory5Case27, 8), 2));
        // glideProvider binds a static value, so every dependent that takes it shares one binding
        // and no constructor argument is involved.
        this.glideProvider = Providers.of(com.bumptech.glide.c_2.h);
        this.serviceFactory2Case29 = Providers.of(new ServiceFactory2(new ComponentFactory4(this.delegateProviderCase27, this.delegateProviderCase17,
                new SensorProviderFactory(this.delegateProviderCase17, this.delegateProviderCase2, this.glideProvider, 17), this.glideProvider, 8), 29));
        this.delegateProviderCase28 = Providers.of(new DelegateProvider(this.serviceFactory2Case29, 28));
        this.delegateProviderCase9 = Providers.of(new DelegateProvider(this.singleProviderCase15, 9));
        this.serviceFactory4Case9 = Providers.of(new ServiceFactory4(this.delegateProviderCase9, 9));
        this.formatDefaultsProvider = Providers.of(FormatDefaults.INSTANCE);
        this.localeDefaultsProvider = Providers.of(LocaleDefaults.INSTANCE);
        this.providerFactory5Case25 = new ProviderFactory5(this.serviceFactory5Case27, this.localeDefaultsProvider, 25);
        this.singleProviderCase20 = Providers.of(new SingleProvider(20));
        // singleProviderCase1 wraps singleProviderCase20 from the statement above. initialize
        // passes singleProviderCase1 to most of the factories it builds.
        this.singleProviderCase1 = Providers.of(new SingleProvider(new DelegateProvider(this.singleProviderCase20, 21), 1));
        this.componentFactory4Case6 = Providers.of(new ComponentFactory4(this.providerFactory5Case25, this.singleProviderCase15, this.singleProviderCase1, this.providerFactory6Case9, 6));
        this.providerFactory4Case20 = Providers.of(new ProviderFactory4(this.providerFactory6Case9, this.formatDefaultsProvider, this.componentFactory4Case6, 20));
        this.formattersProvider = Providers.of(Formatters.DEFAULT);
        this.serviceFactory5Case1 = new ServiceFactory5(new SystemServiceFactory(this.singleProviderCase11, 1), 1);
        this.serviceFactory8Case1 = new ServiceFactory8(1, this.glideProvider);
        this.serviceFactory2Case22 = new ServiceFactory2(this.serviceFactory8Case1, 22);
        this.componentFactory5Provider = Providers.of(new ComponentFactory5(new ServiceFactory2(this.serviceFactory5Case1, 28), new ServiceFactory8(13, this.serviceFactory8Case1),
                new ServiceFactory8(), new ServiceFactory5(16), new DelegateProvider(this.serviceFactory2Case22, 0), new DelegateProvider(14), new ServiceFactory5(15)));
        this.collectorFactoryCase8 = Providers.of(new CollectorFactory(this.componentFactory5Provider, new SystemServiceFactory(this.serviceFactory5Case27, this.localeDefaultsProvider, 5),
                this.singleProviderCase15, this.singleProviderCase1, this.providerFactory6Case9, 8));
        this.providerFactory4Case18 = Providers.of(new ProviderFactory4(this.providerFactory6Case9, this.formattersProvider, this.collectorFactoryCase8, 18));
        // serviceFactory8Case0 is the most widely shared binding in the constructor and in
        // initialize. Its ComponentFactory needs serviceFactory8Case8, serviceFactory2Case13,
        // providerFactory5Case16, delegateProviderCase28, serviceFactory4Case9,
        // providerFactory4Case20 and providerFactory4Case18. That is why those bindings are all
        // built first.
        this.serviceFactory8Case0 = Providers.of(new ServiceFactory8(0, new ComponentFactory(this.serviceFactory4Case24, this.serviceFactory8Case8, this.serviceFactory2Case13,
                this.providerFactory5Case16, this.delegateProviderCase28, this.serviceFactory4Case9,
                new SensorProviderFactory(this.providerFactory4Case20, this.providerFactory4Case18, this.providerFactory6Case9, 1), 1)));
        this.serviceFactory8Case4 = Providers.of(new ServiceFactory8(4, new SystemServiceFactory(this.serviceFactory8Case0, this.serviceFactory5Case4, 2)));
        this.hostConfigInstance = InstanceFactory.create(hostConfig);
        this.delegateProviderCase5 = new DelegateProvider(this.contextInstance, 5);
        this.serviceFactory2Case23 = Providers.of(new ServiceFactory2(new SingleProvider(this.contextInstance, 6), 23));
        this.providerFactory6Case7 = Providers.of(new ProviderFactory6(this.delegateProviderCase27, Providers.of(new ServiceFactory4(this.glideProvider, 22)), 7));
        this.providerFactory5Case23 = new ProviderFactory5(this.providerFactory6Case7, this.delegateProviderCase27, 23);
        this.serviceFactory2Case2 = Providers.of(new ServiceFactory2(new ComponentFactory4(this.serviceFactory2Case23, this.delegateProviderCase17, this.serviceFactory8Case2,
                this.providerFactory5Case23, 11), 2));
        this.serviceFactory2Case25 = Providers.of(new ServiceFactory2(new ProviderFactory4(this.singleProviderCase11, this.serviceFactory8Case2, this.hostConfigInstance, 27), 25));
        this.serviceFactory4Case19 = new ServiceFactory4(this.contextInstance, 19);
        this.singleProviderCase0 = Providers.of(new SingleProvider(new ProviderFactory4(this.contextInstance, this.serviceFactory8Case2, this.serviceFactory4Case19, 9), 0));
        this.serviceFactory2Case27 = Providers.of(new ServiceFactory2(new ServiceFactory2(this.singleProviderCase11, 5), 27));
        this.singleProviderCase21 = Providers.of(new SingleProvider(new SensorProviderFactory(this.contextInstance, this.delegateProviderCase5, this.serviceFactory8Case2, 2), 21));
        this.serviceFactory2Case20 = new ServiceFactory2(this.contextInstance, 20);
        this.singleProviderCase23 = new SingleProvider(this.contextInstance, 23);
        this.serviceFactory2Case8 = Providers.of(new ServiceFactory2(new CollectorFactory(this.serviceFactory2Case20, this.singleProviderCase23, this.glideProvider,
                this.delegateProviderCase27, this.providerFactory5Case23, 0), 8));
        this.secondaryDefaultsProvider = Providers.of(DefaultFactories.SECONDARY);
        this.singleProviderCase16 = Providers.of(new SingleProvider(Providers.of(new ProviderFactory6(this.serviceFactory2Case20, this.secondaryDefaultsProvider, 11)), 16));
        this.singleProviderCase3 = new SingleProvider(this.contextInstance, 3);
        this.serviceFactory2Case15 = Providers.of(new ServiceFactory2(new SystemServiceFactory(this.singleProviderCase3, new DelegateProvider(this.contextInstance, 12), 16), 15));
        this.serviceFactory4Case28 = new ServiceFactory4(this.contextInstance, 28);
        this.serviceFactory5Case7 = new ServiceFactory5(new ServiceFactory5(this.contextInstance, 12), 7);
        // This binding and componentFactory5Provider are both ComponentFactory5, but they are
        // built from different dependencies. componentFactory4Case1 takes both, in this order.
        this.componentFactory5FullProvider = Providers.of(new ComponentFactory5(this.serviceFactory2Case2, this.serviceFactory2Case25, this.singleProviderCase0, this.serviceFactory2Case27,
                this.singleProviderCase21, this.serviceFactory2Case8, this.singleProviderCase16, this.serviceFactory2Case15,
                Providers.of(new SingleProvider(new ComponentFactory4(this.serviceFactory4Case28, this.serviceFactory5Case7, this.delegateProviderCase27, this.glideProvider, 7), 9))));
        // These objects are built once, eagerly, in the constructor, and wrapped with
        // InstanceFactory.of. Each is passed only to the ComponentFactory3 inside
        // componentFactory4Case1.
        this.behaviorFactoryInstance = InstanceFactory.create(new BehaviorFactory(new ServiceFactory3(this.serviceFactory5Case1)));
        this.providerFactory2Instance = InstanceFactory.create(new ProviderFactory2(new ServiceFactory3(this.serviceFactory8Case1)));
        this.streamFactoryInstance = InstanceFactory.create(new StreamFactory(new ServiceFactory3(3)));
        this.sensorStreamProviderInstance = InstanceFactory.create(new SensorStreamProvider(new ServiceFactory3(5)));
        this.sensorFactoryInstance = InstanceFactory.create(new SensorFactory(new ServiceFactory3(this.serviceFactory2Case22)));
        this.serviceProviderFactoryInstance = InstanceFactory.create(new ServiceProviderFactory(new ServiceFactory3(1)));
        this.serviceProviderFactory2Instance = InstanceFactory.create(new ServiceProviderFactory2(new ServiceFactory3(6)));
        this.intentFactoryInstance = InstanceFactory.create(new IntentFactory(new IntentSpec(16, null)));
        // componentFactory4Case1 combines both ComponentFactory5 bindings and a ComponentFactory3
        // built from the eagerly constructed instance factories above. initialize reads it many
        // times, so it must be assigned before that call.
        this.componentFactory4Case1 = Providers.of(new ComponentFactory4(this.providerFactory6Case9, this.componentFactory5FullProvider, this.componentFactory5Provider,
                Providers.of(new ComponentFactory3(this.componentFactory5FullProvider, this.componentFactory4Case6, this.behaviorFactoryInstance, this.providerFactory2Instance,
                        this.streamFactoryInstance, this.sensorStreamProviderInstance, this.sensorFactoryInstance, this.serviceProviderFactoryInstance,
                        this.serviceProviderFactory2Instance, this.intentFactoryInstance, InstanceFactory.create(new SensorFactory4(new EngineOptions(17))), 2)), 1));
        this.serviceFactory4Case18 = Providers.of(new ServiceFactory4(this.componentFactory4Case1, 18));
        this.singleProviderCase19 = new SingleProvider(this.contextInstance, 19);
        // The provider returned by usageReporter() is also passed into
        // currentLocationProviderCase5, which PrimaryFactoryBundle receives.
        this.usageReporterProvider = Providers.of(new ComponentFactory3(this.contextInstance, this.delegateProviderCase5, this.serviceFactory4Case18, this.serviceFactory8Case0,
                this.providerFactory5Case23, this.singleProviderCase15, this.singleProviderCase19, this.hostConfigInstance, this.glideProvider));
        this.deviceInfoInstance = InstanceFactory.create(deviceInfo);
        this.buildInfoInstance = InstanceFactory.create(buildInfo);
        this.providerFactory5Case15 = new ProviderFactory5(this.delegateProviderCase27, this.glideProvider, 15);
        this.delegateProviderCase24 = new DelegateProvider(this.contextInstance, 24);
        this.currentLocationProviderCase5 = new CurrentLocationProvider(this.hostConfigInstance, this.serviceFactory8Case0, this.usageReporterProvider, this.deviceInfoInstance,
                this.buildInfoInstance, this.providerFactory5Case15, this.glideProvider,
                Providers.of(new ProviderFactory5(this.delegateProviderCase24, this.contextInstance, 26)), 5);
        this.currentLocationProvider = new CurrentLocationProvider(this.contextInstance, this.providerFactory5Case23, this.serviceFactory4Case19, this.singleProviderCase15,
                this.hostConfigInstance, this.serviceFactory8Case0, this.glideProvider);
        this.collectorFactoryCase3 = new CollectorFactory(this.singleProviderCase15, this.hostConfigInstance, this.serviceFactory8Case0, this.contextInstance, this.delegateProviderCase24, 3);
        // serviceFactory4Case1 is built on SharedProviders.STATE. The columns builder in
        // initialize uses it as both source and fallback, and configLoaderProvider and both
        // bundles also take it.
        this.serviceFactory4Case1 = Providers.of(new ServiceFactory4(Providers.of(SharedProviders.STATE), 1));
        this.eventsRegistryProvider = Providers.of(Registries.EVENTS);
        // collectorFactoryProvider is shared by serviceFactory8Case16 and serviceFactory4Case5.
        // The second of these feeds mainRepositoryProvider.
        this.collectorFactoryProvider = Providers.of(new CollectorFactory(this.serviceFactory2Case20, this.serviceFactory8Case0, this.singleProviderCase15,
                Providers.of(new ServiceFactory5(new CollectorFactory(this.singleProviderCase19, this.delegateProviderCase27, this.serviceFactory2Case29,
                        this.eventsRegistryProvider, this.glideProvider, 9), 10))));
        this.serviceFactory8Case16 = Providers.of(new ServiceFactory8(16, this.collectorFactoryProvider));
        this.serviceFactory2Case10 = new ServiceFactory2(this.contextInstance, 10);
        this.singleProviderCase18 = Providers.of(new SingleProvider(this.serviceFactory2Case10, 18));
        this.serviceFactory5Case2 = Providers.of(new ServiceFactory5(this.contextInstance, 2));
        this.singleProviderCase26 = Providers.of(new SingleProvider(this.providerFactory5Case16, 26));
        this.serviceFactory2Case24 = Providers.of(new ServiceFactory2(this.secondaryDefaultsProvider, 24));
        this.providerFactory4Case22 = Providers.of(new ProviderFactory4(this.serviceFactory4Case1, this.singleProviderCase26, this.serviceFactory2Case24, 22));
        this.serviceFactory4Case14 = Providers.of(new ServiceFactory4(new ServiceFactory5(this.serviceFactory8Case0, 17), 14));
        this.providerFactory5Case13 = Providers.of(new ProviderFactory5(this.singleProviderCase3, this.contextInstance, 13));
        // The provider returned by notificationHelper() is also wrapped into
        // systemServiceFactoryCase21. From there it reaches currentLocationProviderCase2 and
        // componentFactory3Case1.
        this.notificationHelperProvider = Providers.of(new ServiceFactory4(new SensorProviderFactory(this.contextInstance, this.delegateProviderCase24, this.glideProvider, 10), 12));
        this.systemServiceFactoryCase21 = Providers.of(new SystemServiceFactory(new SystemServiceFactory(this.delegateProviderCase24, this.notificationHelperProvider, 6), 21));
        this.systemServiceFactoryCase3 = Providers.of(new SystemServiceFactory(new ServiceFactory8(14, new SingleProvider(this.contextInstance, 29)), 3));
        this.serviceFactory4Case13 = new ServiceFactory4(new SystemServiceFactory(this.glideProvider, this.delegateProviderCase27, 7), 13);
        this.hostEventsInstance = InstanceFactory.create(hostEvents);
        this.currentLocationProviderCase2 = Providers.of(new CurrentLocationProvider(this.serviceFactory4Case14, this.providerFactory5Case13, this.systemServiceFactoryCase21,
                this.systemServiceFactoryCase3, this.serviceFactory4Case13, this.hostEventsInstance, this.appSettingsInstance, this.logSettingsInstance, 2));
        this.singleProviderCase28 = Providers.of(new SingleProvider(new ServiceFactory5(this.contextInstance, 21), 28));
        this.serviceFactory8Case6 = new ServiceFactory8(6, this.contextInstance);
        this.serviceFactory5Case9 = Providers.of(new ServiceFactory5(new DelegateProvider(this.serviceFactory8Case6, 13), 9));
        this.serviceFactory2Case4 = new ServiceFactory2(this.contextInstance, 4);
        this.serviceFactory2Case12 = new ServiceFactory2(this.serviceFactory2Case4, 12);
        this.componentFactory3Case1 = Providers.of(new ComponentFactory3(this.singleProviderCase1, this.delegateProviderCase27, this.delegateProviderCase17, this.serviceFactory2Case29,
                this.glideProvider, this.serviceFactory5Case2, this.providerFactory4Case22, this.currentLocationProviderCase2, this.singleProviderCase28, this.serviceFactory5Case9,
                this.serviceFactory2Case12, 1));
        this.providerFactory6Case10 = Providers.of(new ProviderFactory6(this.contextInstance, Providers.of(new ServiceFactory2()), 10));
        this.serviceFactory8Case9 = Providers.of(new ServiceFactory8(9, new SubsystemProvider(this.serviceFactory8Case16, this.singleProviderCase15, this.serviceFactory8Case0,
                this.singleProviderCase18, this.componentFactory3Case1, this.providerFactory6Case10, 3)));
        this.serviceFactory4Case2 = Providers.of(new ServiceFactory4(this.providerFactory6Case10, 2));
        this.systemServiceFactoryCase24 = Providers.of(new SystemServiceFactory(this.singleProviderCase28, this.serviceFactory2Case12, 24));
        this.systemServiceFactoryCase4 = Providers.of(new SystemServiceFactory(this.systemServiceFactoryCase24, Providers.of(new SingleProvider(this.hostConfigInstance, 13)), 4));
        this.cacheRegistryProvider = Providers.of(Registries.CACHE);
        this.serviceFactory5Case29 = Providers.of(new ServiceFactory5(Providers.of(new ProviderFactory5(this.cacheRegistryProvider,
                Providers.of(com.bumptech.glide.c_2.b_3), 24)), 29));
        this.httpClientInstance = InstanceFactory.create(httpClient);
        // The httpClient argument enters the graph only through this binding.
        // sensorProviderFactoryCase16, cacheManagerProvider, componentFactory4Case14,
        // providerFactory5Case5 and historyRepositoryProvider all reach it from here.
        this.sensorProviderFactoryCase8 = Providers.of(new SensorProviderFactory(this.httpClientInstance, this.providerFactory6Case9, Providers.of(RemoteDefaults.HTTP), 8));
        this.sensorProviderFactoryCase16 = new SensorProviderFactory(Providers.of(new ServiceFactory2(this.sensorProviderFactoryCase8, 0)), this.singleProviderCase28,
                this.serviceFactory2Case12, 16);
        this.hostLocaleInstance = InstanceFactory.create(hostLocale);
        this.providerFactory5Case7 = Providers.of(new ProviderFactory5(this.sensorProviderFactoryCase16, this.hostLocaleInstance, 7));
        this.hostEnvironmentInstance = InstanceFactory.create(hostEnvironment);
        this.serviceFactory5Case25 = Providers.of(new ServiceFactory5(new ProviderFactory5(this.hostEnvironmentInstance, this.secondaryDefaultsProvider, 0), 25));
        this.keyValueStoreProvider = Providers.of(new SubsystemProvider(this.serviceFactory4Case2, this.systemServiceFactoryCase4, this.serviceFactory5Case29, this.providerFactory5Case7,
                this.serviceFactory5Case25, this.hostConfigInstance, 7));
        this.serviceFactory2Case16 = Providers.of(new ServiceFactory2(this.providerFactory6Case10, 16));
        this.cacheManagerProvider = Providers.of(new ComponentFactory4(this.singleProviderCase15, this.serviceFactory2Case16,
                Providers.of(new ProviderFactory4(Providers.of(new SingleProvider(this.sensorProviderFactoryCase8, 4)), this.hostEnvironmentInstance, this.eventsRegistryProvider, 5)),
                this.hostLocaleInstance, 15));
        this.serviceFactory4Case5 = Providers.of(new ServiceFactory4(this.collectorFactoryProvider, 5));
        this.systemServiceFactoryCase11 = new SystemServiceFactory(this.contextInstance, this.singleProviderCase15, 11);
        this.systemServiceFactoryCase8 = new SystemServiceFactory(this.contextInstance, this.singleProviderCase15, 8);
        this.serviceFactory2Case18 = Providers.of(new ServiceFactory2(new ServiceFactory5(this.providerFactory6Case9, 11), 18));
        this.delegateProviderCase18 = Providers.of(new DelegateProvider(this.serviceFactory2Case18, 18));
        this.componentFactory4Case0 = Providers.of(new ComponentFactory4(this.systemServiceFactoryCase11, this.systemServiceFactoryCase8, this.delegateProviderCase18,
                Providers.of(new SingleProvider(this.providerFactory6Case10, 24)), 0));
        this.providerFactory5Case5 = Providers.of(new ProviderFactory5(this.hostEnvironmentInstance, Providers.of(new ServiceFactory5(this.sensorProviderFactoryCase8, 28)), 5));
        this.componentFactory4Case14 = Providers.of(new ComponentFactory4(this.singleProviderCase15, this.componentFactory4Case0,
                new ProviderFactory4(this.serviceFactory5Case4, this.providerFactory5Case5, new DelegateProvider(Providers.of(new SingleProvider(this.sensorProviderFactoryCase8, 25)), 6), 4),
                this.hostLocaleInstance, 14));
        this.serviceFactory2Case14 = Providers.of(new ServiceFactory2(new ServiceFactory5(this.featureFlagsInstance, 22), 14));
        // componentFactory4Case0 reaches this binding twice: once directly inside
        // componentFactory4Case14 and once inside the inner ProviderFactory4.
        this.dataStoreProvider = Providers.of(new ProviderFactory4(this.componentFactory4Case14,
                new ProviderFactory4(this.componentFactory4Case0, this.singleProviderCase1, this.serviceFactory2Case14, 28), 1));
        // This is built from the same provider objects that the keyValueStore(), cacheManager()
        // and dataStore() accessors read. It also takes collectorFactoryProvider through
        // serviceFactory4Case5.
        this.mainRepositoryProvider = Providers.of(new ComponentFactory4(this.keyValueStoreProvider, this.cacheManagerProvider, this.serviceFactory4Case5, this.dataStoreProvider, 13));
        this.subsystemProviderCase8 = Providers.of(new SubsystemProvider(this.serviceFactory8Case0, this.serviceFactory8Case4, this.serviceFactory8Case9, this.providerFactory5Case16,
                this.mainRepositoryProvider, this.secondaryDefaultsProvider, 8));
        this.hostExtrasInstance = InstanceFactory.create(hostExtras);
        this.serviceFactory5Case23 = Providers.of(new ServiceFactory5(23));
        this.platformInfoInstance = InstanceFactory.create(platformInfo);
        this.sharedStatusProvider = Providers.of(SharedProviders.STATUS);
        // serviceFactory5Case5 is read by initialize, componentFactory4Case10,
        // workSchedulerProvider, historyRepositoryProvider and permissionCheckerProvider. Its
        // CollectorFactory also takes sharedStatusProvider.
        this.serviceFactory5Case5 = Providers.of(new ServiceFactory5(new CurrentLocationProvider(this.hostEventsInstance, this.platformInfoInstance, this.singleProviderCase15,
                this.contextInstance, this.serviceFactory8Case2,
                new CollectorFactory(this.serviceFactory2Case24, this.serviceFactory5Case9, this.serviceFactory5Case25, this.singleProviderCase1, this.sharedStatusProvider, 7)), 5));
        this.collectorFactoryCase6 = Providers.of(new CollectorFactory(this.serviceFactory5Case23, this.serviceFactory5Case5, this.hostEnvironmentInstance, this.singleProviderCase15,
                this.singleProviderCase11, 6));
        this.serviceFactory4Case15 = new ServiceFactory4(this.collectorFactoryCase6, 15);
        this.sensorProviderFactoryCase14 = Providers.of(new SensorProviderFactory(this.singleProviderCase15, this.featureFlagsInstance, this.componentFactory4Case0, 14));
        this.providerFactory4Case12 = Providers.of(new ProviderFactory4(this.sensorProviderFactoryCase14, this.serviceFactory2Case18, this.dataStoreProvider, 12));
        this.hostIdentityInstance = InstanceFactory.create(hostIdentity);
        this.serviceFactory2Case7 = Providers.of(new ServiceFactory2(new ComponentFactory4(this.singleProviderCase15, this.serviceFactory8Case0, this.serviceFactory2Case14,
                Providers.of(new SingleProvider(22)), 2), 7));
        this.columnDefaultsProvider = Providers.of(ColumnDefaults.INSTANCE);
        this.providerFactory5Case12 = Providers.of(new ProviderFactory5(this.featureFlagsInstance,
                new ProviderFactory6(this.columnDefaultsProvider, Providers.of(new DelegateProvider(25)), 1), 12));
        this.configLoaderProvider = Providers.of(new ConfigLoader(this.serviceFactory4Case1, this.singleProviderCase15, this.hostConfigInstance, this.featureFlagsInstance,
                this.serviceFactory4Case9, this.eventsRegistryProvider,
                new SensorProviderFactory(this.serviceFactory2Case7, this.serviceFactory2Case14, this.providerFactory5Case12, 23),
                new ComponentFactory4(new DelegateProvider(this.featureFlagsInstance, 3), this.singleProviderCase1, this.hostConfigInstance, this.hostEventsInstance, 3),
                this.eventTrackerProvider, this.serviceFactory8Case0));
        this.providerFactory4Case10 = Providers.of(new ProviderFactory4(
                new ProviderFactory4(new ServiceFactory2(this.serviceFactory2Case14, 6), this.singleProviderCase20, this.providerFactory6Case10, 7),
                new ServiceFactory5(this.featureFlagsInstance, 13), 10));
        this.delegateProviderCase29 = Providers.of(new DelegateProvider(new DelegateProvider(this.serviceFactory2Case10, 26), 29));
        // This reuses the keyValueStore, cacheManager and dataStore providers. dataStoreProvider
        // appears in two of its inner factories.
        this.providerFactory4Case21 = Providers.of(new ProviderFactory4(this.serviceFactory5Case4,
                new ComponentFactory4(this.keyValueStoreProvider, this.cacheManagerProvider, this.dataStoreProvider, this.singleProviderCase15, 4),
                new ProviderFactory6(this.dataStoreProvider, this.singleProviderCase15, 3), 21));
        this.providerFactory6Case0 = Providers.of(new ProviderFactory6(this.serviceFactory2Case10, this.secondaryDefaultsProvider, 0));
        this.providerFactory5Case22 = Providers.of(new ProviderFactory5(this.serviceFactory2Case10, this.secondaryDefaultsProvider, 22));
        this.serviceFactory2Case3 = Providers.of(new ServiceFactory2(new ProviderFactory5(this.serviceFactory8Case0, this.singleProviderCase3, 20), 3));
        this.singleProviderCase8 = Providers.of(new SingleProvider(new CurrentLocationProvider(this.serviceFactory8Case4, this.providerFactory6Case10, this.singleProviderCase1,
                this.singleProviderCase15, this.providerFactory6Case0, this.providerFactory5Case22, this.componentFactory4Case0, this.sensorProviderFactoryCase14, 3), 8));
        this.providerFactory4Case16 = Providers.of(new ProviderFactory4(this.providerFactory6Case9, this.formatDefaultsProvider, this.componentFactory4Case6, 16));
        this.providerFactory4Case15 = Providers.of(new ProviderFactory4(this.providerFactory6Case9, this.collectorFactoryCase8, this.formattersProvider, 15));
        // serviceFactory5Case19 and providerFactory4Case29 are read only by initialize. They are
        // the last assignments that must precede the call below.
        this.serviceFactory5Case19 = Providers.of(new ServiceFactory5(this.componentFactory4Case1, 19));
        this.providerFactory4Case29 = new ProviderFactory4(this.serviceFactory5Case19, this.singleProviderCase1, 29);
        // initialize must run exactly here. It reads final fields assigned above, down to
        // serviceFactory5Case19 and providerFactory4Case29, which ComponentFactory6 and several
        // SensorProviderFactory and ProviderFactory4 bindings take. The statements below read
        // non-final fields that initialize sets: taskRunnerProvider, serviceFactory5Case24,
        // sensorProviderFactoryCase24, delegateProviderCase15, serviceFactory2Case1,
        // providerFactory4Case0, serviceFactory5Case8, providerFactory4Default,
        // currentLocationProviderCase4, providerFactory5Case14 and providerFactory6Case8. Calling
        // it earlier or later compiles but passes null into those bindings.
        initialize(sessionOptions);
        this.componentFactory4Case10 = new ComponentFactory4(this.hostConfigInstance, this.serviceFactory5Case5, this.singleProviderCase15,
                new ServiceFactory8(10, Providers.of(RemoteDefaults.REQUEST)), 10);
        // The status tracker and the CollectorFactory inside serviceFactory5Case5 both read
        // sharedStatusProvider, so they resolve SharedProviders.STATUS through one provider.
        this.statusTrackerProvider = Providers.of(new ProviderFactory5(this.sharedStatusProvider, this.serviceFactory2Case10, 6));
        this.providerFactory5Case8 = Providers.of(new ProviderFactory5(this.serviceFactory8Case0, this.eventTrackerProvider, 8));
        this.serviceFactory4Case7 = Providers.of(new ServiceFactory4(this.singleProviderCase1, 7));
        this.widgetDefaultsProvider = Providers.of(RemoteDefaults.WIDGET);
        this.widgetUpdaterProvider = Providers.of(new SensorProviderFactory(this.serviceFactory4Case7, this.widgetDefaultsProvider, Providers.of(SharedProviders.WIDGET), 15));
        this.sensorProviderFactory = new SensorProviderFactory(this.hostConfigInstance, this.singleProviderCase15);
        this.serviceFactory4Case21 = new ServiceFactory4(new ProviderFactory5(this.serviceFactory2Case20, this.singleProviderCase3, 11), 21);
        // engineOptions is used only here. The single engineServiceFactory instance is passed to
        // both bundles, so they share it rather than each getting its own.
        ServiceFactory4 engineServiceFactory = new ServiceFactory4(new SystemServiceFactory(Providers.of(new ServiceFactory8(17, engineOptions)), this.contextInstance, 20), 4);
        // The bundle constructor is positional with dozens of arguments of overlapping types, so a
        // reordering still compiles. Many of the same providers also go into
        // SecondaryFactoryBundle below, so changing one of those bindings affects both bundles.
        PrimaryFactoryBundle primaryBundle = new PrimaryFactoryBundle(this.appSettingsInstance, this.featureFlagsInstance, this.serviceFactory8Case4,
                this.currentLocationProviderCase5, this.usageReporterProvider, this.currentLocationProvider, this.collectorFactoryCase3, this.serviceFactory4Case1,
                this.providerFactory6Case7, this.subsystemProviderCase8, this.providerFactory4Case18, this.providerFactory4Case20, this.hostExtrasInstance,
                this.serviceFactory4Case15, this.providerFactory4Case12, this.serviceFactory2Case24, this.hostIdentityInstance, this.configLoaderProvider,
                this.providerFactory4Case10, this.delegateProviderCase29, this.providerFactory4Case21, this.providerFactory6Case0, this.singleProviderCase18,
                this.providerFactory5Case22, this.serviceFactory2Case3, this.singleProviderCase8, this.providerFactory4Case16, this.providerFactory4Case15,
                this.serviceFactory5Case24, this.sensorProviderFactoryCase24, this.delegateProviderCase15, this.serviceFactory8Case9, this.serviceFactory2Case1,
                this.secondaryDefaultsProvider, this.providerFactory4Case0, this.serviceFactory5Case8, this.hostConfigInstance, this.providerFactory4Default,
                this.currentLocationProviderCase4, this.componentFactory4Case10, this.collectorFactoryCase6, this.statusTrackerProvider, this.providerFactory5Case8,
                this.widgetUpdaterProvider, this.configLoaderProvider, this.serviceFactory2Case7, this.sensorProviderFactory, this.providerFactory5Case14,
                this.serviceFactory4Case21, engineServiceFactory, this.providerFactory6Case8);
        SecondaryFactoryBundle secondaryBundle = new SecondaryFactoryBundle(this.appSettingsInstance, this.featureFlagsInstance, this.serviceFactory4Case1,
                this.providerFactory6Case7, this.subsystemProviderCase8, this.providerFactory4Case18, this.providerFactory4Case20, this.hostExtrasInstance,
                this.serviceFactory4Case15, this.providerFactory4Case12, this.serviceFactory2Case24, this.hostIdentityInstance, this.configLoaderProvider,
                this.providerFactory4Case10, this.providerFactory4Case0, this.serviceFactory5Case8, this.hostConfigInstance, this.providerFactory4Default,
                this.serviceFactory8Case0, this.providerFactory4Case21, this.serviceFactory5Case24, this.sensorProviderFactoryCase24, this.componentFactory4Case10,
                this.collectorFactoryCase6, this.statusTrackerProvider, this.secondaryDefaultsProvider, this.providerFactory4Case15, this.serviceFactory2Case7,
                this.serviceFactory4Case21, engineServiceFactory, this.providerFactory6Case8);
        // Both bundles meet here, and workSchedulerProvider is built on this factory. The work
        // scheduler therefore depends on everything the two bundles were given.
        this.sensorProviderFactoryCase12 = new SensorProviderFactory(this.serviceFactory5Case4, primaryBundle, secondaryBundle, 12);
        this.workSchedulerProvider = Providers.of(new ProviderFactory6(new SubsystemProvider(this.sensorProviderFactoryCase12, this.providerFactory6Case9,
                InstanceFactory.create(updateSettings), this.hostConfigInstance, this.serviceFactory5Case5, this.taskRunnerProvider, 0), this.singleProviderCase15, 17));
        this.historyRepositoryProvider = Providers.of(new CollectorFactory(this.contextInstance,
                new DelegateProvider(Providers.of(new SingleProvider(this.sensorProviderFactoryCase8, 12)), 19), this.serviceFactory5Case5, this.singleProviderCase15,
                this.hostLocaleInstance, 5));
        this.permissionCheckerProvider = Providers.of(new SystemServiceFactory(this.serviceFactory5Case5, this.singleProviderCase15, 22));
    }

    @Override
    public final StatusTracker statusTracker() {
        return (StatusTracker) statusTrackerProvider.get();
    }

    @Override
    public final DataStore dataStore() {
        return (DataStore) dataStoreProvider.get();
    }

    /**
     * workSchedulerProvider is assigned after initialize runs. It depends on
     * sensorProviderFactoryCase12 and on taskRunnerProvider, which initialize sets.
     */
    @Override
    public final WorkScheduler workScheduler() {
        return (WorkScheduler) workSchedulerProvider.get();
    }

    @Override
    public final CacheManager cacheManager() {
        return (CacheManager) cacheManagerProvider.get();
    }

    @Override
    public final KeyValueStore keyValueStore() {
        return (KeyValueStore) keyValueStoreProvider.get();
    }

    @Override
    public final UsageReporter usageReporter() {
        return (UsageReporter) usageReporterProvider.get();
    }

    @Override
    public final PermissionChecker permissionChecker() {
        return (PermissionChecker) permissionCheckerProvider.get();
    }

    @Override
    public final HistoryRepository historyRepository() {
        return (HistoryRepository) historyRepositoryProvider.get();
    }

    @Override
    public final EventTracker eventTracker() {
        return (EventTracker) eventTrackerProvider.get();
    }

    @Override
    public final NotificationHelper notificationHelper() {
        return (NotificationHelper) notificationHelperProvider.get();
    }

    @Override
    public final WidgetUpdater widgetUpdater() {
        return (WidgetUpdater) widgetUpdaterProvider.get();
    }

    @Override
    public final MessageCenter messageCenter() {
        return (MessageCenter) messageCenterProvider.get();
    }

    /**
     * taskRunnerProvider is a non-final field that initialize assigns. Because the constructor
     * always calls initialize, it is set before any accessor can run.
     */
    @Override
    public final TaskRunner taskRunner() {
        return (TaskRunner) taskRunnerProvider.get();
    }

    @Override
    public final ModelLoader modelLoader() {
        return (ModelLoader) modelLoaderProvider.get();
    }

    /**
     * This value is not backed by a provider in this graph. It is read directly from a static
     * field on each call.
     */
    @Override
    public final kotlinx.coroutines.CoroutineScope dispatcher() {
        return kotlinx.coroutines.GlobalScope.INSTANCE;
    }
}
