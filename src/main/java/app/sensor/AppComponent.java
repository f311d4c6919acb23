/*
 * Wires a dependency graph of providers from seventeen host objects plus an engine options object,
 * and hands finished services out through the ComponentFactory4 accessors. The static factory()
 * returns a Creator that null-checks each host object and then calls the constructor. The
 * constructor wraps each of those seventeen host objects in InstanceFactory and chains them
 * through factory classes, many of them memoized with DoubleCheck. Partway through, it calls
 * initialize, which fills the non-final fields that later statements and both engine bundles read.
 * Each accessor except getCoroutineScope calls get() on one memoized provider and casts the
 * result.
 */
package app.sensor;

import android.content.Context;
import app.events.ConfigStore;
import app.events.ErrorMapper;
import app.events.EventFlowProvider;
import app.events.ListenerRegistry;
import app.events.SensorEngineConfiguration;
import app.events.SensorStatusSource;
import app.events.SensorStorage;
import columns.ColumnsBuilder;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.DoubleCheck;

/** Dependency graph that wires the application's providers. */
public final class AppComponent implements ComponentFactory4 {
    /**
     * Each non-final field from here through subsystemProviderCase4 is assigned only inside
     * initialize, so each stays null until the constructor reaches that call. These fields are
     * public and non-final, so any holder of the component can overwrite them later; bindings
     * already built from an old value keep that old provider.
     */
    public ComponentFactory componentFactoryCase2;
    public DependencyFactory sensorProviderFactoryCase7;
    public DependencyFactory sensorProviderFactoryCase27;
    public ServiceFactory6 providerFactory4Case23;
    public ServiceFactory6 providerFactory4Case13;
    public ServiceFactory6 providerFactory4Case3;
    public Provider serviceFactory5Case18;
    public DependencyFactory sensorProviderFactoryCase19;
    public DependencyFactory sensorProviderFactoryCase0;
    public ServiceFactory6 providerFactory4Case8;
    public ServiceFactory6 providerFactory4Case17;
    public DependencyFactory sensorProviderFactoryCase6;
    public ProviderFactory2 providerFactory6Case13;
    public SensorComponentProvider componentFactory4Case9;
    public CollectorFactory collectorFactoryCase1;
    public ServiceProvider delegateProviderCase11;
    public DependencyFactory sensorProviderFactoryCase13;
    public ServiceFactory7 providerFactory5Case29;
    public DependencyFactory sensorProviderFactoryCase22;
    public ServiceFactory7 providerFactory5Case27;
    public ProviderFactory2 providerFactory6Case5;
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
    public DependencyFactory sensorProviderFactoryCase24;
    public Provider delegateProviderCase15;
    public Provider serviceFactory2Case1;
    public Provider sensorProviderFactoryCase18;
    public Provider providerFactory4Case0;
    public SystemServiceFactory systemServiceFactoryCase0;
    public Provider serviceFactory5Case8;
    public ServiceFactory7 providerFactory5Case21;
    public ServiceFactory6 providerFactory4Default;
    public ServiceFactory6 providerFactory4Case14;
    public Provider taskRunnerProvider;
    public ServiceFactory7 providerFactory5Case18;
    public SwitchingProvider currentLocationProviderCase4;
    public CollectorFactory collectorFactoryCase4;
    public Provider systemServiceFactoryCase27;
    public SensorComponentProvider componentFactory4Case16;
    public ServiceFactory5 serviceFactory5Case20;
    public SubsystemProvider subsystemProviderCase4;
    /**
     * A field initializer runs before the first statement of the constructor body, so
     * configLoaderProvider and providerFactory5Case8 can read this field even though the
     * constructor never assigns it. Because of the DoubleCheck wrapper, getTimeSource returns one
     * cached object.
     */
    public final Provider eventTrackerProvider = DoubleCheck.provider(new ServiceFactory3(6));
    /**
     * The constructor uses the raw Context only to create this wrapper, so every context-based
     * binding reads contextInstance instead.
     */
    public final dagger.internal.Factory contextInstance;
    public final ServiceFactory4 serviceFactory4Case17;
    public final Provider messageCenterProvider;
    public final Provider modelLoaderProvider;
    public final dagger.internal.Factory hostNetworkInstance;
    /**
     * Memoized binding of the host SensorEngineConfiguration and a context-derived service.
     * serviceFactory5Case4, providerFactory4Default, currentLocationProviderCase4 and the
     * formatting bindings built on componentFactory4Case6 and collectorFactoryCase8 all share its
     * single cached instance.
     */
    public final Provider providerFactory6Case9;
    public final Provider serviceFactory5Case4;
    public final dagger.internal.Factory appSettingsInstance;
    public final dagger.internal.Factory featureFlagsInstance;
    public final Provider delegateProviderCase10;
    public final Provider delegateProviderCase23;
    public final Provider serviceFactory4Case24;
    public final ModuleProvider singleProviderCase11;
    public final Provider serviceFactory4Case25;
    public final dagger.internal.Factory logSettingsInstance;
    public final DependencyFactory sensorProviderFactoryCase9;
    public final ModuleProvider singleProviderCase5;
    public final ModuleProvider singleProviderCase14;
    public final DependencyFactory sensorProviderFactoryCase20;
    public final ServiceFactory6 providerFactory4Case2;
    public final ServiceFactory5 serviceFactory5Case0;
    public final ServiceFactory6 providerFactory4Case19;
    /**
     * The ServiceFactory7 inside the EngineProvider bundle reads this field, and so does
     * componentFactoryCase2 in initialize. Because it is memoized, both get the same object.
     */
    public final Provider primaryDefaultsProvider;
    public final Provider serviceFactory8Case8;
    public final Provider serviceFactory8Case2;
    public final Provider singleProviderCase15;
    public final Provider serviceFactory2Case13;
    public final Provider providerFactory5Case16;
    public final Provider delegateProviderCase27;
    public final ServiceProvider delegateProviderCase17;
    public final ServiceFactory5 serviceFactory5Case27;
    public final Provider delegateProviderCase2;
    /**
     * Holds the memoized DeviceInfo binding. Every consumer, from the collectors to both location
     * SwitchingProviders, shares the one DeviceInfo built on the first get().
     */
    public final Provider glideProvider;
    public final Provider serviceFactory2Case29;
    public final Provider delegateProviderCase28;
    public final Provider delegateProviderCase9;
    public final Provider serviceFactory4Case9;
    public final Provider formatDefaultsProvider;
    public final Provider localeDefaultsProvider;
    public final ServiceFactory7 providerFactory5Case25;
    public final Provider singleProviderCase20;
    /**
     * Memoized binding layered on singleProviderCase20 through a ServiceProvider. Many of the
     * DependencyFactory, ServiceFactory6 and SensorComponentProvider bindings in initialize take
     * it as an argument.
     */
    public final Provider singleProviderCase1;
    public final Provider componentFactory4Case6;
    public final Provider providerFactory4Case20;
    public final Provider formattersProvider;
    public final ServiceFactory5 serviceFactory5Case1;
    public final ServiceFactory2 serviceFactory8Case1;
    public final ServiceProviderFactory serviceFactory2Case22;
    public final Provider componentFactory5Provider;
    public final Provider collectorFactoryCase8;
    public final Provider providerFactory4Case18;
    /**
     * Memoized hub that combines the settings, handler, formatting and locale chains. Many later
     * bindings, and the secondary bundle, take it directly, so all of them share one instance.
     */
    public final Provider serviceFactory8Case0;
    public final Provider serviceFactory8Case4;
    /**
     * Declared as InstanceFactory rather than Factory. This is why its assignment casts the value
     * returned by InstanceFactory.create.
     */
    public final dagger.internal.InstanceFactory hostConfigInstance;
    public final ServiceProvider delegateProviderCase5;
    public final Provider serviceFactory2Case23;
    public final Provider providerFactory6Case7;
    public final ServiceFactory7 providerFactory5Case23;
    public final Provider serviceFactory2Case2;
    public final Provider serviceFactory2Case25;
    public final ServiceFactory4 serviceFactory4Case19;
    public final Provider singleProviderCase0;
    public final Provider serviceFactory2Case27;
    public final Provider singleProviderCase21;
    public final ServiceProviderFactory serviceFactory2Case20;
    public final ModuleProvider singleProviderCase23;
    public final Provider serviceFactory2Case8;
    /**
     * Memoized ServiceFactory3 binding. Both bundles, serviceFactory2Case24 and several
     * ProviderFactory2, ServiceFactory7 and SubsystemProvider bindings share its single instance.
     */
    public final Provider secondaryDefaultsProvider;
    public final Provider singleProviderCase16;
    public final ModuleProvider singleProviderCase3;
    public final Provider serviceFactory2Case15;
    public final ServiceFactory4 serviceFactory4Case28;
    public final ServiceFactory5 serviceFactory5Case7;
    public final Provider componentFactory5FullProvider;
    public final dagger.internal.Factory behaviorFactoryInstance;
    public final dagger.internal.Factory providerFactory2Instance;
    public final dagger.internal.Factory streamFactoryInstance;
    public final dagger.internal.Factory sensorStreamProviderInstance;
    public final dagger.internal.Factory sensorFactoryInstance;
    public final dagger.internal.Factory serviceProviderFactoryInstance;
    public final dagger.internal.Factory serviceProviderFactory2Instance;
    public final dagger.internal.Factory intentFactoryInstance;
    public final Provider componentFactory4Case1;
    public final Provider serviceFactory4Case18;
    public final ModuleProvider singleProviderCase19;
    public final Provider usageReporterProvider;
    public final dagger.internal.Factory deviceInfoInstance;
    public final dagger.internal.Factory buildInfoInstance;
    public final ServiceFactory7 providerFactory5Case15;
    public final ServiceProvider delegateProviderCase24;
    public final SwitchingProvider currentLocationProviderCase5;
    /**
     * Built without a trailing integer and not wrapped in DoubleCheck, so this line adds no
     * caching. The primary bundle is its only reader.
     */
    public final SwitchingProvider currentLocationProvider;
    public final CollectorFactory collectorFactoryCase3;
    public final Provider serviceFactory4Case1;
    public final Provider eventsRegistryProvider;
    public final Provider collectorFactoryProvider;
    public final Provider serviceFactory8Case16;
    public final ServiceProviderFactory serviceFactory2Case10;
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
    public final dagger.internal.Factory hostEventsInstance;
    public final Provider currentLocationProviderCase2;
    public final Provider singleProviderCase28;
    public final ServiceFactory2 serviceFactory8Case6;
    public final Provider serviceFactory5Case9;
    public final ServiceProviderFactory serviceFactory2Case4;
    public final ServiceProviderFactory serviceFactory2Case12;
    public final Provider componentFactory3Case1;
    public final Provider providerFactory6Case10;
    public final Provider serviceFactory8Case9;
    public final Provider serviceFactory4Case2;
    public final Provider systemServiceFactoryCase24;
    public final Provider systemServiceFactoryCase4;
    public final Provider cacheRegistryProvider;
    public final Provider serviceFactory5Case29;
    public final dagger.internal.Factory httpClientInstance;
    public final Provider sensorProviderFactoryCase8;
    public final DependencyFactory sensorProviderFactoryCase16;
    public final dagger.internal.Factory hostLocaleInstance;
    public final Provider providerFactory5Case7;
    public final dagger.internal.Factory hostEnvironmentInstance;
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
    /**
     * Assigned late in the constructor from featureFlagsInstance. dataStoreProvider,
     * configLoaderProvider, providerFactory4Case10 and many bindings in initialize read it, so its
     * assignment must stay ahead of all of them.
     */
    public final Provider serviceFactory2Case14;
    public final Provider dataStoreProvider;
    public final Provider mainRepositoryProvider;
    public final Provider subsystemProviderCase8;
    public final dagger.internal.Factory hostExtrasInstance;
    public final Provider serviceFactory5Case23;
    public final dagger.internal.Factory platformInfoInstance;
    public final Provider sharedStatusProvider;
    public final Provider serviceFactory5Case5;
    public final Provider collectorFactoryCase6;
    public final ServiceFactory4 serviceFactory4Case15;
    public final Provider sensorProviderFactoryCase14;
    public final Provider providerFactory4Case12;
    public final dagger.internal.Factory hostIdentityInstance;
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
    public final ServiceFactory6 providerFactory4Case29;
    public final SensorComponentProvider componentFactory4Case10;
    public final Provider statusTrackerProvider;
    public final Provider providerFactory5Case8;
    public final Provider serviceFactory4Case7;
    public final Provider widgetDefaultsProvider;
    public final Provider widgetUpdaterProvider;
    /**
     * DependencyFactory built from just hostConfigInstance and singleProviderCase15, with no
     * trailing integer. Only the primary bundle reads it.
     */
    public final DependencyFactory sensorProviderFactory;
    public final ServiceFactory4 serviceFactory4Case21;
    public final DependencyFactory sensorProviderFactoryCase12;
    public final Provider workSchedulerProvider;
    public final Provider historyRepositoryProvider;
    public final Provider permissionCheckerProvider;

    /** Creates the providers that are wired after the constructor's own bindings. */
    public final void initialize(FlowSource3 sessionOptions) {
        // Three nested memoized layers over componentFactory4Case1 and glideProvider.
        // systemServiceFactoryCase0, providerFactory5Case27 and providerFactory6Case5 all reuse
        // this one cached result.
        this.sensorProviderFactoryCase18 = DoubleCheck.provider(new DependencyFactory(
                DoubleCheck.provider(new ProviderFactory2(DoubleCheck.provider(new ServiceFactory2(15, this.componentFactory4Case1)))),
                this.glideProvider, this.providerFactory5Case23, 18));
        // Not memoized. This binding and many of those assigned below it down to
        // componentFactory6Provider exist in this file only as arguments of that single
        // ServiceFactory.
        this.systemServiceFactoryCase0 = new SystemServiceFactory(this.sensorProviderFactoryCase18, this.serviceFactory5Case9, 0);
        // Reads serviceFactory2Case20 and serviceFactory5Case9, which the constructor assigned
        // before calling initialize.
        this.providerFactory5Case21 = new ServiceFactory7(this.serviceFactory2Case20, this.serviceFactory5Case9, 21);
        // The inline ServiceFactory5 reuses the unmemoized serviceFactory4Case28 from the
        // constructor. Whether it shares a result with componentFactory4Case16, which uses the
        // same provider, depends on ServiceFactory4 itself.
        this.providerFactory4Case14 = new ServiceFactory6(new ServiceFactory5(this.serviceFactory4Case28, 6), this.singleProviderCase1, this.serviceFactory2Case14, 14);
        this.providerFactory5Case18 = new ServiceFactory7(DoubleCheck.provider(new ServiceFactory4(this.componentFactory4Case1, 23)), this.serviceFactory2Case14, 18);
        // Collects five constructor-assigned providers. serviceFactory8Case6 is the unmemoized
        // context binding that serviceFactory5Case9 also wraps.
        this.collectorFactoryCase4 = new CollectorFactory(this.serviceFactory2Case20, this.glideProvider, this.singleProviderCase3, this.serviceFactory2Case14, this.serviceFactory8Case6, 4);
        // This local feeds both the outer and the inner SystemServiceFactory on the next line. It
        // is not wrapped in DoubleCheck, so sharing the provider object alone does not make the
        // two bindings share a result.
        ServiceFactory5 serviceFactory5Case14 = new ServiceFactory5(this.serviceFactory5Case7, 14);
        // The outer binding is memoized and the inner one, built on delegateProviderCase27, is
        // not. componentFactory4Case16 then receives the memoized outer one.
        this.systemServiceFactoryCase27 = DoubleCheck.provider(new SystemServiceFactory(serviceFactory5Case14, new SystemServiceFactory(serviceFactory5Case14, this.delegateProviderCase27, 17), 27));
        // The inline memoized ServiceFactory2 over ServiceFactory5(serviceFactory4Case28) is
        // created here and used nowhere else.
        this.componentFactory4Case16 = new SensorComponentProvider(this.systemServiceFactoryCase27, DoubleCheck.provider(new ServiceFactory2(3, new ServiceFactory5(this.serviceFactory4Case28, 3))), this.glideProvider, this.delegateProviderCase27, 16);
        // Kept as a field because the local providerFactory6Case12 below and the ServiceFactory6
        // inside serviceFactory2Case9 both build on it.
        this.serviceFactory5Case20 = new ServiceFactory5(this.contextInstance, 20);
        // The local providerFactory6Case12 is shared by the ServiceFactory7 and by the
        // SystemServiceFactory nested inside it.
        ProviderFactory2 providerFactory6Case12 = new ProviderFactory2(this.serviceFactory5Case20, this.singleProviderCase23, 12);
        // Not memoized. componentFactoryCase2 and providerFactory4Case23 both take it, so each
        // get() through them goes back through SubsystemProvider.
        this.subsystemProviderCase4 = new SubsystemProvider(this.componentFactory4Case16,
                DoubleCheck.provider(new ServiceFactory7(providerFactory6Case12, new SystemServiceFactory(providerFactory6Case12, this.delegateProviderCase27, 14), 10)),
                this.serviceFactory5Case9, this.serviceFactory2Case12, this.singleProviderCase1, this.glideProvider, 4);
        // Takes seven providers, including primaryDefaultsProvider from the constructor and an
        // inline memoized ServiceProviderFactory over componentFactory4Case1.
        this.componentFactoryCase2 = new ComponentFactory(this.subsystemProviderCase4, this.serviceFactory4Case18, this.primaryDefaultsProvider, this.singleProviderCase1, this.serviceFactory2Case14,
                DoubleCheck.provider(new ServiceProviderFactory(this.componentFactory4Case1, 26)), this.serviceFactory5Case9, 2);
        // This DependencyFactory and the one below take the same two inputs and differ only in the
        // trailing integer. They stay two separate arguments of componentFactory6Provider.
        this.sensorProviderFactoryCase7 = new DependencyFactory(this.serviceFactory5Case19, this.singleProviderCase1, 7);
        this.sensorProviderFactoryCase27 = new DependencyFactory(this.serviceFactory5Case19, this.singleProviderCase1, 27);
        this.providerFactory4Case23 = new ServiceFactory6(this.subsystemProviderCase4, this.serviceFactory4Case18, this.singleProviderCase1, 23);
        this.providerFactory4Case13 = new ServiceFactory6(new ServiceFactory7(this.singleProviderCase1, this.serviceFactory2Case14, 2), this.serviceFactory4Case18, this.singleProviderCase1, 13);
        // Like sensorProviderFactoryCase0, providerFactory4Case8, providerFactory4Case17 and
        // sensorProviderFactoryCase22, this binding pairs serviceFactory5Case19 with
        // singleProviderCase1. These bindings differ only in class and trailing integer.
        this.providerFactory4Case3 = new ServiceFactory6(this.serviceFactory5Case19, this.singleProviderCase1, 3);
        // Memoized over componentFactory4Case1. Its single instance goes into
        // sensorProviderFactoryCase19 and providerFactory5Case29.
        this.serviceFactory5Case18 = DoubleCheck.provider(new ServiceFactory5(this.componentFactory4Case1, 18));
        this.sensorProviderFactoryCase19 = new DependencyFactory(this.serviceFactory5Case18, this.singleProviderCase1, this.serviceFactory2Case14, 19);
        this.sensorProviderFactoryCase0 = new DependencyFactory(this.serviceFactory5Case19, this.singleProviderCase1, 0);
        this.providerFactory4Case8 = new ServiceFactory6(this.serviceFactory5Case19, this.singleProviderCase1, 8);
        this.providerFactory4Case17 = new ServiceFactory6(this.serviceFactory5Case19, this.singleProviderCase1, 17);
        // The inline memoized ModuleProvider over componentFactory4Case1 belongs only to this
        // binding. A second, separate ModuleProvider over componentFactory4Case1 is built two
        // lines below.
        this.sensorProviderFactoryCase6 = new DependencyFactory(DoubleCheck.provider(new ModuleProvider(this.componentFactory4Case1, 27)), this.singleProviderCase1, this.serviceFactory2Case14, 6);
        this.providerFactory6Case13 = new ProviderFactory2(DoubleCheck.provider(new ServiceFactory4(this.componentFactory4Case1, 6)), this.serviceFactory2Case14, 13);
        this.componentFactory4Case9 = new SensorComponentProvider(this.serviceFactory5Case9, DoubleCheck.provider(new ModuleProvider(this.componentFactory4Case1, 10)), this.singleProviderCase1, this.serviceFactory2Case14, 9);
        // The inner ComponentFactory reads appSettingsInstance and serviceFactory5Case25 alongside
        // a fresh ServiceProviderFactory over delegateProviderCase24. The whole chain is
        // unmemoized up to componentFactory6Provider.
        this.collectorFactoryCase1 = new CollectorFactory(this.serviceFactory2Case7, this.singleProviderCase1, this.serviceFactory2Case14, this.singleProviderCase19,
                new ServiceProvider(new ComponentFactory(this.singleProviderCase1, this.serviceFactory2Case14, this.singleProviderCase28, new ServiceProviderFactory(this.delegateProviderCase24, 21),
                        this.glideProvider, this.appSettingsInstance, this.serviceFactory5Case25, 0), 1), 1);
        // Wraps the memoized serviceFactory8Case0. Because this binding itself is not memoized,
        // each use goes through ServiceProvider again.
        this.delegateProviderCase11 = new ServiceProvider(this.serviceFactory8Case0, 11);
        this.sensorProviderFactoryCase13 = new DependencyFactory(this.singleProviderCase1, this.serviceFactory2Case14, this.serviceFactory5Case9, 13);
        this.providerFactory5Case29 = new ServiceFactory7(this.serviceFactory5Case18, this.serviceFactory2Case14, 29);
        this.sensorProviderFactoryCase22 = new DependencyFactory(this.serviceFactory5Case19, this.singleProviderCase1, 22);
        // Shared by providerFactory5Case27 and providerFactory6Case5. Its inner ModuleProvider(17)
        // is memoized, so both reach the same instance of it.
        ServiceFactory7 providerFactory5Case3 = new ServiceFactory7(this.serviceFactory2Case14, DoubleCheck.provider(new ModuleProvider(17)), 3);
        this.providerFactory5Case27 = new ServiceFactory7(this.sensorProviderFactoryCase18, providerFactory5Case3, 27);
        this.providerFactory6Case5 = new ProviderFactory2(this.sensorProviderFactoryCase18, providerFactory5Case3, 5);
        // Memoized local. Through the existing arrangement below, both inline bindings at the end
        // of componentFactory6Provider read this one cached value.
        Provider serviceFactory2Case9 = DoubleCheck.provider(new ServiceProviderFactory(new ServiceFactory6(this.serviceFactory5Case20, this.delegateProviderCase27, this.serviceFactory2Case4, 6), 9));
        // ServiceFactory takes its dependencies by position, and most of them are raw Provider
        // or sibling factory types. Swapping two arguments of the same type therefore still
        // compiles. The last two arguments are built inline and share the local
        // serviceFactory2Case9, so both receive the same instance.
        this.componentFactory6Provider = DoubleCheck.provider(new ServiceFactory(this.providerFactory4Case29, this.systemServiceFactoryCase0, this.providerFactory5Case21, this.providerFactory4Case14,
                this.providerFactory5Case18, this.collectorFactoryCase4, this.componentFactoryCase2, this.sensorProviderFactoryCase7, this.sensorProviderFactoryCase27, this.providerFactory4Case23,
                this.providerFactory4Case13, this.providerFactory4Case3, this.sensorProviderFactoryCase19, this.sensorProviderFactoryCase0, this.providerFactory4Case8, this.providerFactory4Case17,
                this.sensorProviderFactoryCase6, this.providerFactory6Case13, this.componentFactory4Case9, this.collectorFactoryCase1, this.delegateProviderCase11, this.sensorProviderFactoryCase13,
                this.providerFactory5Case29, this.sensorProviderFactoryCase22, this.providerFactory5Case27, this.providerFactory6Case5,
                new ServiceFactory6(serviceFactory2Case9, this.serviceFactory2Case14, this.serviceFactory8Case0, 11),
                new ServiceFactory7(serviceFactory2Case9, this.serviceFactory8Case0, 28)));
        // Starts the memoized group that aggregateFactoryProvider collects. Each of its twelve
        // members takes delegateProviderCase9 directly, so that constructor field must already be
        // set.
        this.sensorProviderFactoryCase26 = DoubleCheck.provider(new DependencyFactory(this.featureFlagsInstance, this.appSettingsInstance, this.delegateProviderCase9, 26));
        this.systemServiceFactoryCase10 = DoubleCheck.provider(new SystemServiceFactory(this.singleProviderCase1, this.delegateProviderCase9, 10));
        this.serviceFactory4Case29 = DoubleCheck.provider(new ServiceFactory4(this.delegateProviderCase9, 29));
        // Combines the context and the host ConfigStore wrapper. Only componentFactory4Case5 reads
        // it.
        this.providerFactory6Case6 = DoubleCheck.provider(new ProviderFactory2(this.contextInstance, this.hostEventsInstance, 6));
        // Each of the nine fields is assigned before the builder is passed to ColumnsFactory. A
        // field left unset would reach ColumnsFactory as null.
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
        // InstanceFactory.create wraps one ColumnsFactory object built from the builder, so every
        // get() of that wrapper returns that same object.
        this.componentFactory4Case5 = DoubleCheck.provider(new SensorComponentProvider(this.hostConfigInstance, this.providerFactory6Case6, InstanceFactory.create(new ColumnsFactory(columnsBuilder)), this.delegateProviderCase9, 5));
        // Memoized over providerFactory6Case10. Only the inline DependencyFactory in
        // systemServiceFactoryCase18 reads it.
        this.serviceFactory2Case11 = DoubleCheck.provider(new ServiceProviderFactory(this.providerFactory6Case10, 11));
        // The inner DependencyFactory and ServiceFactory4 are also memoized, so rebuilding
        // systemServiceFactoryCase18 never happens, and neither do repeated lookups through it.
        this.systemServiceFactoryCase18 = DoubleCheck.provider(new SystemServiceFactory(this.delegateProviderCase9,
                DoubleCheck.provider(new DependencyFactory(this.serviceFactory2Case11, this.singleProviderCase1, DoubleCheck.provider(new ServiceFactory4(this.singleProviderCase19, 3)), 21)), 18));
        // Reads delegateProviderCase10 from the constructor, which takes no other provider.
        this.sensorProviderFactoryCase4 = DoubleCheck.provider(new DependencyFactory(this.delegateProviderCase9, this.serviceFactory8Case0, this.delegateProviderCase10, 4));
        // providerFactory5Case12 carries the column defaults from the constructor into this group.
        this.systemServiceFactoryCase13 = DoubleCheck.provider(new SystemServiceFactory(this.providerFactory5Case12, this.delegateProviderCase9, 13));
        this.providerFactory5Case4 = DoubleCheck.provider(new ServiceFactory7(this.singleProviderCase20, this.delegateProviderCase9, 4));
        // Besides feeding providerFactory6Case15, this memoized binding is passed to the primary
        // bundle directly.
        this.providerFactory5Case14 = DoubleCheck.provider(new ServiceFactory7(this.providerFactory6Case10, this.singleProviderCase15, 14));
        this.providerFactory6Case15 = DoubleCheck.provider(new ProviderFactory2(this.providerFactory5Case14, this.delegateProviderCase9, 15));
        // Memoized over the host EventFlowProvider wrapper. subsystemProvider and
        // currentLocationProviderCase4 both reach this single instance.
        this.systemServiceFactoryCase19 = DoubleCheck.provider(new SystemServiceFactory(this.hostConfigInstance, 19));
        // This SubsystemProvider has no trailing integer, unlike the other SubsystemProvider
        // bindings here.
        this.subsystemProvider = DoubleCheck.provider(new SubsystemProvider(this.featureFlagsInstance, this.providerFactory5Case12, this.systemServiceFactoryCase19, this.hostConfigInstance, this.delegateProviderCase9));
        // The primary bundle and the secondary bundle both also take this binding directly, in
        // addition to systemServiceFactoryCase28.
        this.providerFactory6Case8 = DoubleCheck.provider(new ProviderFactory2(this.serviceFactory5Case5, this.singleProviderCase15, 8));
        this.systemServiceFactoryCase28 = DoubleCheck.provider(new SystemServiceFactory(this.delegateProviderCase9, this.providerFactory6Case8, 28));
        // Twelve memoized bindings, the last built inline over serviceFactory5Case23, gathered
        // into a local. Only serviceFactory5Case24 reads it.
        Provider aggregateFactoryProvider = DoubleCheck.provider(new ProviderBundle(this.sensorProviderFactoryCase26, this.systemServiceFactoryCase10, this.serviceFactory4Case29,
                this.componentFactory4Case5, this.systemServiceFactoryCase18, this.sensorProviderFactoryCase4, this.systemServiceFactoryCase13, this.providerFactory5Case4,
                this.providerFactory6Case15, this.subsystemProvider, this.systemServiceFactoryCase28,
                DoubleCheck.provider(new SystemServiceFactory(this.delegateProviderCase9, this.serviceFactory5Case23, 26))));
        // Combines serviceFactory8Case0, componentFactory6Provider, the aggregate and
        // collectorFactoryCase6, among others. Both bundles share this memoized result.
        this.serviceFactory5Case24 = DoubleCheck.provider(new ServiceFactory5(new SubsystemProvider(this.serviceFactory8Case0, this.componentFactory6Provider, aggregateFactoryProvider,
                this.singleProviderCase15, this.providerFactory6Case9, this.collectorFactoryCase6, 2), 24));
        // The only place sessionOptions is used, and it is wrapped here rather than in the
        // constructor. The binding is not memoized, and both bundles read it.
        this.sensorProviderFactoryCase24 = new DependencyFactory(InstanceFactory.create(sessionOptions), this.delegateProviderCase23, new ServiceFactory4(this.serviceFactory5Case4, 20), 24);
        // Another consumer of componentFactory6Provider. Only the primary bundle reads it.
        this.delegateProviderCase15 = DoubleCheck.provider(new ServiceProvider(new ServiceFactory6(this.serviceFactory8Case0, this.componentFactory6Provider, this.singleProviderCase15, 26), 15));
        // The inner SubsystemProvider reads constructor fields set late, such as
        // providerFactory6Case0, providerFactory5Case22 and sensorProviderFactoryCase14. Only the
        // primary bundle reads the result.
        this.serviceFactory2Case1 = DoubleCheck.provider(new ServiceProviderFactory(new SubsystemProvider(this.serviceFactory8Case0, this.providerFactory6Case0, this.singleProviderCase18,
                this.providerFactory5Case22, this.singleProviderCase15, this.sensorProviderFactoryCase14, 5), 1));
        // Reads dataStoreProvider, so the constructor has to assign that field before calling
        // initialize. Both bundles take this binding.
        this.providerFactory4Case0 = DoubleCheck.provider(new ServiceFactory6(this.hostEnvironmentInstance, this.dataStoreProvider, this.singleProviderCase19, 0));
        // Memoized over the unmemoized serviceFactory2Case10 context binding, and read by both
        // bundles.
        this.serviceFactory5Case8 = DoubleCheck.provider(new ServiceFactory5(this.serviceFactory2Case10, 8));
        // This is the single-argument ServiceFactory6 constructor with no trailing integer,
        // unlike the other ServiceFactory6 bindings. The same instance goes to
        // currentLocationProviderCase4 and to both bundles.
        this.providerFactory4Default = new ServiceFactory6(this.providerFactory6Case9);
        // Backs getScheduler. currentLocationProviderCase4 below and workSchedulerProvider in the
        // constructor share the same cached instance.
        this.taskRunnerProvider = DoubleCheck.provider(new SystemServiceFactory(this.delegateProviderCase27, this.glideProvider, 25));
        // Not memoized. It must come after providerFactory4Default and taskRunnerProvider, which
        // it reads, and only the primary bundle uses it.
        this.currentLocationProviderCase4 = new SwitchingProvider(this.featureFlagsInstance, this.providerFactory6Case9, this.hostConfigInstance, this.providerFactory4Default,
                this.singleProviderCase15, this.serviceFactory5Case5, this.systemServiceFactoryCase19, this.taskRunnerProvider, 4);
    }

    @Override
    public final BatchCollector getBatchCollector() {
        // Returns the object cached by mainRepositoryProvider, which is built on the first call
        // from keyValueStoreProvider, cacheManagerProvider, serviceFactory4Case5 and
        // dataStoreProvider. The cast throws ClassCastException if that object is not a
        // BatchCollector, and the same applies to each accessor below.
        return (BatchCollector) mainRepositoryProvider.get();
    }

    /**
     * Factory.create calls this constructor after null-checking every argument except
     * engineOptions. engineOptions is typed Object and reaches only the ServiceFactory2 inside
     * engineServiceFactory. Each statement reads only fields assigned above it, plus
     * eventTrackerProvider from its initializer.
     */
    public AppComponent(Object engineOptions, Context context, okhttp3.OkHttpClient httpClient, SensorStatusSource hostEnvironment, SensorEngineConfiguration hostNetwork,
            ErrorMapper hostLocale, ConfigStore hostEvents, EventFlowProvider hostConfig, ListenerRegistry hostIdentity, FlowSource3 sessionOptions, SessionControl deviceInfo,
            StateSource buildInfo, SdkConfigurationSource logSettings, CurrentConfigProvider appSettings, ResultCallback updateSettings, SensorStorage hostExtras, FilterEngineProvider2 platformInfo,
            NativeEngine featureFlags) {
        // Assigned first because most of the statements below read contextInstance.
        this.contextInstance = InstanceFactory.create(context);
        // Not memoized. messageCenterProvider and modelLoaderProvider each wrap it in their own
        // memoized chain.
        this.serviceFactory4Case17 = new ServiceFactory4(this.contextInstance, 17);
        // Backs getLifecycle. Repeated calls return the object built on the first call.
        this.messageCenterProvider = DoubleCheck.provider(new ServiceFactory7(new DependencyFactory(this.contextInstance, this.serviceFactory4Case17)));
        // Backs getClock, and is memoized in the same way.
        this.modelLoaderProvider = DoubleCheck.provider(new SystemServiceFactory(new ServiceProviderFactory(this.serviceFactory4Case17, 17)));
        this.hostNetworkInstance = InstanceFactory.create(hostNetwork);
        // The inner ServiceProvider over the context is memoized through its ServiceFactory4
        // wrapper, independently of the outer binding.
        this.providerFactory6Case9 = DoubleCheck.provider(new ProviderFactory2(this.hostNetworkInstance,
                DoubleCheck.provider(new ServiceFactory4(new ServiceProvider(this.contextInstance, 7), 27)), 9));
        this.serviceFactory5Case4 = DoubleCheck.provider(new ServiceFactory5(this.providerFactory6Case9, 4));
        this.appSettingsInstance = InstanceFactory.create(appSettings);
        this.featureFlagsInstance = InstanceFactory.create(featureFlags);
        // Neither this binding nor the next takes another provider. delegateProviderCase10 is
        // later read by sensorProviderFactoryCase4, and delegateProviderCase23 by
        // sensorProviderFactoryCase24, both in initialize.
        this.delegateProviderCase10 = DoubleCheck.provider(new ServiceProvider(10));
        this.delegateProviderCase23 = DoubleCheck.provider(new ServiceProvider(23));
        // Read only by the ComponentFactory inside serviceFactory8Case0.
        this.serviceFactory4Case24 = DoubleCheck.provider(new ServiceFactory4(new ProviderFactory2(this.delegateProviderCase10, this.delegateProviderCase23, 4), 24));
        // Not memoized. serviceFactory4Case25, serviceFactory5Case1, serviceFactory2Case25,
        // serviceFactory2Case27 and collectorFactoryCase6 each build on it.
        this.singleProviderCase11 = new ModuleProvider(this.contextInstance, 11);
        // Memoized base of the settings group. Most bindings assigned from here to the
        // EngineProvider take it, several of them together with appSettingsInstance and
        // logSettingsInstance.
        this.serviceFactory4Case25 = DoubleCheck.provider(new ServiceFactory4(new ServiceFactory4(this.singleProviderCase11, 10), 25));
        this.logSettingsInstance = InstanceFactory.create(logSettings);
        this.sensorProviderFactoryCase9 = new DependencyFactory(this.appSettingsInstance, this.serviceFactory4Case25, this.logSettingsInstance, 9);
        this.singleProviderCase5 = new ModuleProvider(this.logSettingsInstance, 5);
        this.singleProviderCase14 = new ModuleProvider(this.serviceFactory4Case25, 14);
        // Takes the same three providers as sensorProviderFactoryCase9 in a different order.
        // DependencyFactory takes them by position, so the order is part of the binding.
        this.sensorProviderFactoryCase20 = new DependencyFactory(this.serviceFactory4Case25, this.appSettingsInstance, this.logSettingsInstance, 20);
        this.providerFactory4Case2 = new ServiceFactory6(this.serviceFactory4Case25, this.appSettingsInstance, this.logSettingsInstance, 2);
        this.serviceFactory5Case0 = new ServiceFactory5(this.serviceFactory4Case25, 0);
        // Has the same arguments as providerFactory4Case2 apart from the trailing integer. The two
        // remain separate bindings and both enter the EngineProvider.
        this.providerFactory4Case19 = new ServiceFactory6(this.serviceFactory4Case25, this.appSettingsInstance, this.logSettingsInstance, 19);
        this.primaryDefaultsProvider = DoubleCheck.provider(new ComponentFactory2(8));
        // Gathers twelve settings bindings, five of them built inline, into one local. Only
        // serviceFactory8Case8 reads it.
        EngineProvider bindingsFactory = new EngineProvider(this.sensorProviderFactoryCase9, this.singleProviderCase5, this.singleProviderCase14, this.sensorProviderFactoryCase20,
                this.providerFactory4Case2, this.serviceFactory5Case0, this.providerFactory4Case19,
                new ServiceFactory7(this.serviceFactory4Case25, this.primaryDefaultsProvider, 19),
                new DependencyFactory(this.serviceFactory4Case25, this.appSettingsInstance, this.logSettingsInstance, 11),
                new ServiceFactory6(this.serviceFactory4Case25, this.appSettingsInstance, this.logSettingsInstance, 24),
                new ModuleProvider(this.serviceFactory4Case25, 7),
                new SystemServiceFactory(this.appSettingsInstance, this.serviceFactory4Case25, 12));
        // Memoized, so the EngineProvider bundle is resolved once and then reused by
        // serviceFactory8Case0.
        this.serviceFactory8Case8 = DoubleCheck.provider(new ServiceFactory2(8, bindingsFactory));
        // Both the inner ComponentFactory2 and the outer ServiceFactory2 are memoized.
        // serviceFactory2Case2, serviceFactory2Case25, singleProviderCase0, singleProviderCase21
        // and the SwitchingProvider inside serviceFactory5Case5 share it along with
        // singleProviderCase15.
        this.serviceFactory8Case2 = DoubleCheck.provider(new ServiceFactory2(2, DoubleCheck.provider(new ComponentFactory2(9))));
        // singleProviderCase15 is built on the handler provider chain through serviceFactory8Case2.
        // Most later bindings take it, including delegateProviderCase9, which initialize reads
        // repeatedly.
        this.singleProviderCase15 = DoubleCheck.provider(new ModuleProvider(DoubleCheck.provider(new ServiceProvider(this.serviceFactory8Case2, 20)), 15));
        // Read only by serviceFactory8Case0.
        this.serviceFactory2Case13 = DoubleCheck.provider(new ServiceProviderFactory(this.singleProviderCase15, 13));
        // Shared by serviceFactory8Case0, singleProviderCase26 and subsystemProviderCase8.
        this.providerFactory5Case16 = DoubleCheck.provider(new ServiceFactory7(this.serviceFactory4Case25, this.providerFactory6Case9, 16));
        // Memoized context binding that many collectors, ServiceFactory7 bindings and the
        // initialize group read.
        this.delegateProviderCase27 = DoubleCheck.provider(new ServiceProvider(this.contextInstance, 27));
        // Same class and source as delegateProviderCase27 with a different integer, but not
        // memoized. Each consumer goes through ServiceProvider again.
        this.delegateProviderCase17 = new ServiceProvider(this.contextInstance, 17);
        // Not memoized. delegateProviderCase2, providerFactory5Case25 and the SystemServiceFactory
        // inside collectorFactoryCase8 each build on it.
        this.serviceFactory5Case27 = new ServiceFactory5(this.contextInstance, 27);
        this.delegateProviderCase2 = DoubleCheck.provider(new ServiceProvider(new ServiceProvider(this.serviceFactory5Case27, 8), 2));
        // The cast turns the DeviceInfo constructor reference into a Provider, so DoubleCheck
        // calls new DeviceInfo() only on the first get() and returns that object afterwards.
        this.glideProvider = DoubleCheck.provider((Provider) DeviceInfo::new);
        // glideProvider reaches this binding twice, through the inner DependencyFactory and as a
        // direct argument.
        this.serviceFactory2Case29 = DoubleCheck.provider(new ServiceProviderFactory(new SensorComponentProvider(this.delegateProviderCase27, this.delegateProviderCase17,
                new DependencyFactory(this.delegateProviderCase17, this.delegateProviderCase2, this.glideProvider, 17), this.glideProvider, 8), 29));
        // Read only by serviceFactory8Case0.
        this.delegateProviderCase28 = DoubleCheck.provider(new ServiceProvider(this.serviceFactory2Case29, 28));
        // Built on singleProviderCase15, so it must follow that assignment.
        this.delegateProviderCase9 = DoubleCheck.provider(new ServiceProvider(this.singleProviderCase15, 9));
        // serviceFactory8Case0, the columns formatter in initialize and configLoaderProvider share
        // this cached instance.
        this.serviceFactory4Case9 = DoubleCheck.provider(new ServiceFactory4(this.delegateProviderCase9, 9));
        // Only providerFactory4Case20 and providerFactory4Case16 read this binding.
        this.formatDefaultsProvider = DoubleCheck.provider(new ServiceFactory3(7));
        // Wraps a factory from unidentified, whose get() throws. DoubleCheck caches nothing when
        // get() throws, so each request repeats the throw. providerFactory5Case25 and the
        // SystemServiceFactory inside collectorFactoryCase8 take it.
        this.localeDefaultsProvider = DoubleCheck.provider(unidentified("LocaleDefaults.INSTANCE"));
        this.providerFactory5Case25 = new ServiceFactory7(this.serviceFactory5Case27, this.localeDefaultsProvider, 25);
        this.singleProviderCase20 = DoubleCheck.provider(new ModuleProvider(20));
        // Must follow singleProviderCase20, which it wraps through a ServiceProvider.
        this.singleProviderCase1 = DoubleCheck.provider(new ModuleProvider(new ServiceProvider(this.singleProviderCase20, 21), 1));
        // providerFactory4Case20, providerFactory4Case16 and the ComponentFactory3 inside
        // componentFactory4Case1 share this memoized instance.
        this.componentFactory4Case6 = DoubleCheck.provider(new SensorComponentProvider(this.providerFactory5Case25, this.singleProviderCase15, this.singleProviderCase1, this.providerFactory6Case9, 6));
        this.providerFactory4Case20 = DoubleCheck.provider(new ServiceFactory6(this.providerFactory6Case9, this.formatDefaultsProvider, this.componentFactory4Case6, 20));
        this.formattersProvider = DoubleCheck.provider(new ComponentFactory2(28));
        // Not memoized. componentFactory5Provider and behaviorFactoryInstance both build on it.
        this.serviceFactory5Case1 = new ServiceFactory5(new SystemServiceFactory(this.singleProviderCase11, 1), 1);
        this.serviceFactory8Case1 = new ServiceFactory2(1, this.glideProvider);
        // Not memoized. componentFactory5Provider and sensorFactoryInstance read it.
        this.serviceFactory2Case22 = new ServiceProviderFactory(this.serviceFactory8Case1, 22);
        // Seven inputs. Four of them are built from an integer or from nothing, so they depend on
        // no other binding in this class.
        this.componentFactory5Provider = DoubleCheck.provider(new ComponentFactory5(new ServiceProviderFactory(this.serviceFactory5Case1, 28), new ServiceFactory2(13, this.serviceFactory8Case1),
                new ServiceFactory2(), new ServiceFactory5(16), new ServiceProvider(this.serviceFactory2Case22, 0), new ServiceProvider(14), new ServiceFactory5(15)));
        // Also reads singleProviderCase15 and singleProviderCase1, so it must follow both.
        // providerFactory4Case18 and providerFactory4Case15 share its cached instance.
        this.collectorFactoryCase8 = DoubleCheck.provider(new CollectorFactory(this.componentFactory5Provider, new SystemServiceFactory(this.serviceFactory5Case27, this.localeDefaultsProvider, 5),
                this.singleProviderCase15, this.singleProviderCase1, this.providerFactory6Case9, 8));
        this.providerFactory4Case18 = DoubleCheck.provider(new ServiceFactory6(this.providerFactory6Case9, this.formattersProvider, this.collectorFactoryCase8, 18));
        // Reads seven bindings assigned above, from serviceFactory4Case24 to the inline
        // DependencyFactory over the two formatting chains, so it cannot move ahead of
        // providerFactory4Case18.
        this.serviceFactory8Case0 = DoubleCheck.provider(new ServiceFactory2(0, new ComponentFactory(this.serviceFactory4Case24, this.serviceFactory8Case8, this.serviceFactory2Case13,
                this.providerFactory5Case16, this.delegateProviderCase28, this.serviceFactory4Case9,
                new DependencyFactory(this.providerFactory4Case20, this.providerFactory4Case18, this.providerFactory6Case9, 1), 1)));
        // Read by subsystemProviderCase8, singleProviderCase8 and the primary bundle.
        this.serviceFactory8Case4 = DoubleCheck.provider(new ServiceFactory2(4, new SystemServiceFactory(this.serviceFactory8Case0, this.serviceFactory5Case4, 2)));
        this.hostConfigInstance = (InstanceFactory) InstanceFactory.create(hostConfig);
        this.delegateProviderCase5 = new ServiceProvider(this.contextInstance, 5);
        // Only serviceFactory2Case2 reads this memoized binding.
        this.serviceFactory2Case23 = DoubleCheck.provider(new ServiceProviderFactory(new ModuleProvider(this.contextInstance, 6), 23));
        // Besides feeding providerFactory5Case23, both bundles take this memoized binding
        // directly.
        this.providerFactory6Case7 = DoubleCheck.provider(new ProviderFactory2(this.delegateProviderCase27, DoubleCheck.provider(new ServiceFactory4(this.glideProvider, 22)), 7));
        // Not memoized. serviceFactory2Case2, serviceFactory2Case8, usageReporterProvider,
        // currentLocationProvider and sensorProviderFactoryCase18 in initialize all build on it.
        this.providerFactory5Case23 = new ServiceFactory7(this.providerFactory6Case7, this.delegateProviderCase27, 23);
        this.serviceFactory2Case2 = DoubleCheck.provider(new ServiceProviderFactory(new SensorComponentProvider(this.serviceFactory2Case23, this.delegateProviderCase17, this.serviceFactory8Case2,
                this.providerFactory5Case23, 11), 2));
        this.serviceFactory2Case25 = DoubleCheck.provider(new ServiceProviderFactory(new ServiceFactory6(this.singleProviderCase11, this.serviceFactory8Case2, this.hostConfigInstance, 27), 25));
        // Not memoized. singleProviderCase0 and currentLocationProvider read it.
        this.serviceFactory4Case19 = new ServiceFactory4(this.contextInstance, 19);
        this.singleProviderCase0 = DoubleCheck.provider(new ModuleProvider(new ServiceFactory6(this.contextInstance, this.serviceFactory8Case2, this.serviceFactory4Case19, 9), 0));
        this.serviceFactory2Case27 = DoubleCheck.provider(new ServiceProviderFactory(new ServiceProviderFactory(this.singleProviderCase11, 5), 27));
        this.singleProviderCase21 = DoubleCheck.provider(new ModuleProvider(new DependencyFactory(this.contextInstance, this.delegateProviderCase5, this.serviceFactory8Case2, 2), 21));
        // This binding and the next are unmemoized context bindings that initialize reuses as
        // well.
        this.serviceFactory2Case20 = new ServiceProviderFactory(this.contextInstance, 20);
        this.singleProviderCase23 = new ModuleProvider(this.contextInstance, 23);
        this.serviceFactory2Case8 = DoubleCheck.provider(new ServiceProviderFactory(new CollectorFactory(this.serviceFactory2Case20, this.singleProviderCase23, this.glideProvider,
                this.delegateProviderCase27, this.providerFactory5Case23, 0), 8));
        this.secondaryDefaultsProvider = DoubleCheck.provider(new ServiceFactory3(0));
        // The inner ProviderFactory2 over secondaryDefaultsProvider is memoized separately from
        // the outer ModuleProvider.
        this.singleProviderCase16 = DoubleCheck.provider(new ModuleProvider(DoubleCheck.provider(new ProviderFactory2(this.serviceFactory2Case20, this.secondaryDefaultsProvider, 11)), 16));
        this.singleProviderCase3 = new ModuleProvider(this.contextInstance, 3);
        this.serviceFactory2Case15 = DoubleCheck.provider(new ServiceProviderFactory(new SystemServiceFactory(this.singleProviderCase3, new ServiceProvider(this.contextInstance, 12), 16), 15));
        // This binding and the next are unmemoized, and initialize builds on both of them again.
        this.serviceFactory4Case28 = new ServiceFactory4(this.contextInstance, 28);
        this.serviceFactory5Case7 = new ServiceFactory5(new ServiceFactory5(this.contextInstance, 12), 7);
        // Combines the nine memoized bindings assigned above, the last built inline.
        // componentFactory4Case1 reads the result twice, directly and through its inner
        // ComponentFactory3.
        this.componentFactory5FullProvider = DoubleCheck.provider(new ComponentFactory5(this.serviceFactory2Case2, this.serviceFactory2Case25, this.singleProviderCase0, this.serviceFactory2Case27,
                this.singleProviderCase21, this.serviceFactory2Case8, this.singleProviderCase16, this.serviceFactory2Case15,
                DoubleCheck.provider(new ModuleProvider(new SensorComponentProvider(this.serviceFactory4Case28, this.serviceFactory5Case7, this.delegateProviderCase27, this.glideProvider, 7), 9))));
        // Each of the eight InstanceFactory wrappers from here on holds one object built now and
        // returns that same object on every get().
        this.behaviorFactoryInstance = InstanceFactory.create(new SensorFactory2(new ProviderHolder(this.serviceFactory5Case1)));
        this.providerFactory2Instance = InstanceFactory.create(new SessionFactory4(new ProviderHolder(this.serviceFactory8Case1)));
        this.streamFactoryInstance = InstanceFactory.create(new SensorCollectorFactory(new ProviderHolder(3)));
        this.sensorStreamProviderInstance = InstanceFactory.create(new SessionProvider(new ProviderHolder(5)));
        this.sensorFactoryInstance = InstanceFactory.create(new SensorFactory(new ProviderHolder(this.serviceFactory2Case22)));
        this.serviceProviderFactoryInstance = InstanceFactory.create(new ConvertingDelegateFactory(new ProviderHolder(1)));
        this.serviceProviderFactory2Instance = InstanceFactory.create(new BehaviorFactory(new ProviderHolder(6)));
        this.intentFactoryInstance = InstanceFactory.create(new FlowWrapperFactory(unidentified("IntentSpec(16)")));
        // Memoized. The inner memoized ComponentFactory3 takes eleven providers, including the
        // eight wrappers above and an InstanceFactory over a SessionFactory3 built on an
        // unidentified factory.
        this.componentFactory4Case1 = DoubleCheck.provider(new SensorComponentProvider(this.providerFactory6Case9, this.componentFactory5FullProvider, this.componentFactory5Provider,
                DoubleCheck.provider(new ComponentFactory3(this.componentFactory5FullProvider, this.componentFactory4Case6, this.behaviorFactoryInstance, this.providerFactory2Instance,
                        this.streamFactoryInstance, this.sensorStreamProviderInstance, this.sensorFactoryInstance, this.serviceProviderFactoryInstance,
                        this.serviceProviderFactory2Instance, this.intentFactoryInstance, InstanceFactory.create(new SessionFactory3(unidentified("EngineOptions(17)"))), 2)), 1));
        // Memoized over componentFactory4Case1. usageReporterProvider and componentFactoryCase2,
        // providerFactory4Case23 and providerFactory4Case13 in initialize read it.
        this.serviceFactory4Case18 = DoubleCheck.provider(new ServiceFactory4(this.componentFactory4Case1, 18));
        // Not memoized. usageReporterProvider, collectorFactoryProvider's inner CollectorFactory,
        // and collectorFactoryCase1 and systemServiceFactoryCase18 in initialize read it.
        this.singleProviderCase19 = new ModuleProvider(this.contextInstance, 19);
        // The provider returned by usageReporter() is also passed into
        // currentLocationProviderCase5, which SensorEngineFactory2 receives.
        this.usageReporterProvider = DoubleCheck.provider(new ComponentFactory3(this.contextInstance, this.delegateProviderCase5, this.serviceFactory4Case18, this.serviceFactory8Case0,
                this.providerFactory5Case23, this.singleProviderCase15, this.singleProviderCase19, this.hostConfigInstance, this.glideProvider));
        // This binding and the next are the only uses of deviceInfo and buildInfo, and only
        // currentLocationProviderCase5 reads them.
        this.deviceInfoInstance = InstanceFactory.create(deviceInfo);
        this.buildInfoInstance = InstanceFactory.create(buildInfo);
        this.providerFactory5Case15 = new ServiceFactory7(this.delegateProviderCase27, this.glideProvider, 15);
        this.delegateProviderCase24 = new ServiceProvider(this.contextInstance, 24);
        // Not memoized. Its last input is an inline memoized ServiceFactory7 over
        // delegateProviderCase24 and the context.
        this.currentLocationProviderCase5 = new SwitchingProvider(this.hostConfigInstance, this.serviceFactory8Case0, this.usageReporterProvider, this.deviceInfoInstance,
                this.buildInfoInstance, this.providerFactory5Case15, this.glideProvider,
                DoubleCheck.provider(new ServiceFactory7(this.delegateProviderCase24, this.contextInstance, 26)), 5);
        this.currentLocationProvider = new SwitchingProvider(this.contextInstance, this.providerFactory5Case23, this.serviceFactory4Case19, this.singleProviderCase15,
                this.hostConfigInstance, this.serviceFactory8Case0, this.glideProvider);
        // Not memoized, and the primary bundle is its only reader.
        this.collectorFactoryCase3 = new CollectorFactory(this.singleProviderCase15, this.hostConfigInstance, this.serviceFactory8Case0, this.contextInstance, this.delegateProviderCase24, 3);
        // serviceFactory4Case1 is built on the host EventFlowProvider. The columns builder in
        // initialize uses it as both source and fallback, and configLoaderProvider and both
        // bundles also take it.
        this.serviceFactory4Case1 = DoubleCheck.provider(new ServiceFactory4(this.hostConfigInstance, 1));
        // Shared by collectorFactoryProvider's inner CollectorFactory, the ServiceFactory6 in
        // cacheManagerProvider, and configLoaderProvider.
        this.eventsRegistryProvider = DoubleCheck.provider(new ServiceFactory3(26));
        // The outer CollectorFactory has no trailing integer. serviceFactory8Case16 and
        // serviceFactory4Case5 read this cached instance.
        this.collectorFactoryProvider = DoubleCheck.provider(new CollectorFactory(this.serviceFactory2Case20, this.serviceFactory8Case0, this.singleProviderCase15,
                DoubleCheck.provider(new ServiceFactory5(new CollectorFactory(this.singleProviderCase19, this.delegateProviderCase27, this.serviceFactory2Case29,
                        this.eventsRegistryProvider, this.glideProvider, 9), 10))));
        this.serviceFactory8Case16 = DoubleCheck.provider(new ServiceFactory2(16, this.collectorFactoryProvider));
        // Not memoized. singleProviderCase18, delegateProviderCase29, providerFactory6Case0,
        // providerFactory5Case22, statusTrackerProvider and serviceFactory5Case8 in initialize
        // build on it.
        this.serviceFactory2Case10 = new ServiceProviderFactory(this.contextInstance, 10);
        this.singleProviderCase18 = DoubleCheck.provider(new ModuleProvider(this.serviceFactory2Case10, 18));
        this.serviceFactory5Case2 = DoubleCheck.provider(new ServiceFactory5(this.contextInstance, 2));
        this.singleProviderCase26 = DoubleCheck.provider(new ModuleProvider(this.providerFactory5Case16, 26));
        // Read by providerFactory4Case22, the columns settings in initialize, both bundles and the
        // CollectorFactory inside serviceFactory5Case5.
        this.serviceFactory2Case24 = DoubleCheck.provider(new ServiceProviderFactory(this.secondaryDefaultsProvider, 24));
        this.providerFactory4Case22 = DoubleCheck.provider(new ServiceFactory6(this.serviceFactory4Case1, this.singleProviderCase26, this.serviceFactory2Case24, 22));
        this.serviceFactory4Case14 = DoubleCheck.provider(new ServiceFactory4(new ServiceFactory5(this.serviceFactory8Case0, 17), 14));
        this.providerFactory5Case13 = DoubleCheck.provider(new ServiceFactory7(this.singleProviderCase3, this.contextInstance, 13));
        // Backs getBatteryMonitor. The same cached instance also goes into the inner
        // SystemServiceFactory of systemServiceFactoryCase21.
        this.notificationHelperProvider = DoubleCheck.provider(new ServiceFactory4(new DependencyFactory(this.contextInstance, this.delegateProviderCase24, this.glideProvider, 10), 12));
        this.systemServiceFactoryCase21 = DoubleCheck.provider(new SystemServiceFactory(new SystemServiceFactory(this.delegateProviderCase24, this.notificationHelperProvider, 6), 21));
        this.systemServiceFactoryCase3 = DoubleCheck.provider(new SystemServiceFactory(new ServiceFactory2(14, new ModuleProvider(this.contextInstance, 29)), 3));
        this.serviceFactory4Case13 = new ServiceFactory4(new SystemServiceFactory(this.glideProvider, this.delegateProviderCase27, 7), 13);
        this.hostEventsInstance = InstanceFactory.create(hostEvents);
        // hostEventsInstance is assigned on the line just before because this binding reads it.
        // The binding also reads appSettingsInstance and logSettingsInstance.
        this.currentLocationProviderCase2 = DoubleCheck.provider(new SwitchingProvider(this.serviceFactory4Case14, this.providerFactory5Case13, this.systemServiceFactoryCase21,
                this.systemServiceFactoryCase3, this.serviceFactory4Case13, this.hostEventsInstance, this.appSettingsInstance, this.logSettingsInstance, 2));
        this.singleProviderCase28 = DoubleCheck.provider(new ModuleProvider(new ServiceFactory5(this.contextInstance, 21), 28));
        this.serviceFactory8Case6 = new ServiceFactory2(6, this.contextInstance);
        // Memoized over the unmemoized serviceFactory8Case6. componentFactory3Case1, the
        // CollectorFactory inside serviceFactory5Case5 and many bindings in initialize share it.
        this.serviceFactory5Case9 = DoubleCheck.provider(new ServiceFactory5(new ServiceProvider(this.serviceFactory8Case6, 13), 9));
        this.serviceFactory2Case4 = new ServiceProviderFactory(this.contextInstance, 4);
        this.serviceFactory2Case12 = new ServiceProviderFactory(this.serviceFactory2Case4, 12);
        // Eleven providers, which pins it after serviceFactory2Case12,
        // currentLocationProviderCase2 and singleProviderCase28.
        this.componentFactory3Case1 = DoubleCheck.provider(new ComponentFactory3(this.singleProviderCase1, this.delegateProviderCase27, this.delegateProviderCase17, this.serviceFactory2Case29,
                this.glideProvider, this.serviceFactory5Case2, this.providerFactory4Case22, this.currentLocationProviderCase2, this.singleProviderCase28, this.serviceFactory5Case9,
                this.serviceFactory2Case12, 1));
        // The inner ServiceProviderFactory takes no arguments and is memoized on its own.
        this.providerFactory6Case10 = DoubleCheck.provider(new ProviderFactory2(this.contextInstance, DoubleCheck.provider(new ServiceProviderFactory()), 10));
        // Read by subsystemProviderCase8 and by the primary bundle.
        this.serviceFactory8Case9 = DoubleCheck.provider(new ServiceFactory2(9, new SubsystemProvider(this.serviceFactory8Case16, this.singleProviderCase15, this.serviceFactory8Case0,
                this.singleProviderCase18, this.componentFactory3Case1, this.providerFactory6Case10, 3)));
        this.serviceFactory4Case2 = DoubleCheck.provider(new ServiceFactory4(this.providerFactory6Case10, 2));
        this.systemServiceFactoryCase24 = DoubleCheck.provider(new SystemServiceFactory(this.singleProviderCase28, this.serviceFactory2Case12, 24));
        // This binding and systemServiceFactoryCase24 reach the graph only through
        // keyValueStoreProvider.
        this.systemServiceFactoryCase4 = DoubleCheck.provider(new SystemServiceFactory(this.systemServiceFactoryCase24, DoubleCheck.provider(new ModuleProvider(this.hostConfigInstance, 13)), 4));
        // The upload serializer's packer factories: the NaN-aware one for the event group, the fixed-float one for the sensor groups.
        this.cacheRegistryProvider = DoubleCheck.provider(InstanceFactory.create(NanAwareStringAdapter.defaultFactory));
        // Both inner memoized providers wrap InstanceFactory values, so each get() returns the
        // same adapter factory object.
        this.serviceFactory5Case29 = DoubleCheck.provider(new ServiceFactory5(DoubleCheck.provider(new ServiceFactory7(this.cacheRegistryProvider,
                DoubleCheck.provider(InstanceFactory.create(NullableStringAdapter.FACTORY)), 24)), 29));
        this.httpClientInstance = InstanceFactory.create(httpClient);
        // Memoized over the host OkHttpClient. sensorProviderFactoryCase16, cacheManagerProvider,
        // providerFactory5Case5, componentFactory4Case14 and historyRepositoryProvider share it.
        this.sensorProviderFactoryCase8 = DoubleCheck.provider(new DependencyFactory(this.httpClientInstance, this.providerFactory6Case9, DoubleCheck.provider(new ProviderFactory(1)), 8));
        this.sensorProviderFactoryCase16 = new DependencyFactory(DoubleCheck.provider(new ServiceProviderFactory(this.sensorProviderFactoryCase8, 0)), this.singleProviderCase28,
                this.serviceFactory2Case12, 16);
        this.hostLocaleInstance = InstanceFactory.create(hostLocale);
        this.providerFactory5Case7 = DoubleCheck.provider(new ServiceFactory7(this.sensorProviderFactoryCase16, this.hostLocaleInstance, 7));
        this.hostEnvironmentInstance = InstanceFactory.create(hostEnvironment);
        this.serviceFactory5Case25 = DoubleCheck.provider(new ServiceFactory5(new ServiceFactory7(this.hostEnvironmentInstance, this.secondaryDefaultsProvider, 0), 25));
        // Backs getKeyValueStore. mainRepositoryProvider and providerFactory4Case21 reuse the same
        // cached instance.
        this.keyValueStoreProvider = DoubleCheck.provider(new SubsystemProvider(this.serviceFactory4Case2, this.systemServiceFactoryCase4, this.serviceFactory5Case29, this.providerFactory5Case7,
                this.serviceFactory5Case25, this.hostConfigInstance, 7));
        this.serviceFactory2Case16 = DoubleCheck.provider(new ServiceProviderFactory(this.providerFactory6Case10, 16));
        // Backs getLocationSource. mainRepositoryProvider and providerFactory4Case21 also read it.
        this.cacheManagerProvider = DoubleCheck.provider(new SensorComponentProvider(this.singleProviderCase15, this.serviceFactory2Case16,
                DoubleCheck.provider(new ServiceFactory6(DoubleCheck.provider(new ModuleProvider(this.sensorProviderFactoryCase8, 4)), this.hostEnvironmentInstance, this.eventsRegistryProvider, 5)),
                this.hostLocaleInstance, 15));
        // Only mainRepositoryProvider reads this binding.
        this.serviceFactory4Case5 = DoubleCheck.provider(new ServiceFactory4(this.collectorFactoryProvider, 5));
        // This binding and the next share their inputs and differ only in the trailing integer.
        // Only componentFactory4Case0 reads either.
        this.systemServiceFactoryCase11 = new SystemServiceFactory(this.contextInstance, this.singleProviderCase15, 11);
        this.systemServiceFactoryCase8 = new SystemServiceFactory(this.contextInstance, this.singleProviderCase15, 8);
        this.serviceFactory2Case18 = DoubleCheck.provider(new ServiceProviderFactory(new ServiceFactory5(this.providerFactory6Case9, 11), 18));
        this.delegateProviderCase18 = DoubleCheck.provider(new ServiceProvider(this.serviceFactory2Case18, 18));
        // componentFactory4Case14, the inner ServiceFactory6 of dataStoreProvider,
        // sensorProviderFactoryCase14 and singleProviderCase8 share this memoized instance.
        this.componentFactory4Case0 = DoubleCheck.provider(new SensorComponentProvider(this.systemServiceFactoryCase11, this.systemServiceFactoryCase8, this.delegateProviderCase18,
                DoubleCheck.provider(new ModuleProvider(this.providerFactory6Case10, 24)), 0));
        this.providerFactory5Case5 = DoubleCheck.provider(new ServiceFactory7(this.hostEnvironmentInstance, DoubleCheck.provider(new ServiceFactory5(this.sensorProviderFactoryCase8, 28)), 5));
        this.componentFactory4Case14 = DoubleCheck.provider(new SensorComponentProvider(this.singleProviderCase15, this.componentFactory4Case0,
                new ServiceFactory6(this.serviceFactory5Case4, this.providerFactory5Case5, new ServiceProvider(DoubleCheck.provider(new ModuleProvider(this.sensorProviderFactoryCase8, 25)), 6), 4),
                this.hostLocaleInstance, 14));
        // Assigned immediately before dataStoreProvider, the first statement in the constructor
        // that reads it.
        this.serviceFactory2Case14 = DoubleCheck.provider(new ServiceProviderFactory(new ServiceFactory5(this.featureFlagsInstance, 22), 14));
        // componentFactory4Case0 reaches this binding twice: once directly inside
        // componentFactory4Case14 and once inside the inner ServiceFactory6.
        this.dataStoreProvider = DoubleCheck.provider(new ServiceFactory6(this.componentFactory4Case14,
                new ServiceFactory6(this.componentFactory4Case0, this.singleProviderCase1, this.serviceFactory2Case14, 28), 1));
        // Backs getBatchCollector. subsystemProviderCase8 also takes this cached instance.
        this.mainRepositoryProvider = DoubleCheck.provider(new SensorComponentProvider(this.keyValueStoreProvider, this.cacheManagerProvider, this.serviceFactory4Case5, this.dataStoreProvider, 13));
        // Both bundles take this binding.
        this.subsystemProviderCase8 = DoubleCheck.provider(new SubsystemProvider(this.serviceFactory8Case0, this.serviceFactory8Case4, this.serviceFactory8Case9, this.providerFactory5Case16,
                this.mainRepositoryProvider, this.secondaryDefaultsProvider, 8));
        this.hostExtrasInstance = InstanceFactory.create(hostExtras);
        this.serviceFactory5Case23 = DoubleCheck.provider(new ServiceFactory5(23));
        this.platformInfoInstance = InstanceFactory.create(platformInfo);
        // statusTrackerProvider and the CollectorFactory inside serviceFactory5Case5 share this
        // instance.
        this.sharedStatusProvider = DoubleCheck.provider(new ComponentFactory2(6));
        // The inner SwitchingProvider has no trailing integer. Many bindings share this memoized
        // result, from collectorFactoryCase6 to permissionCheckerProvider.
        this.serviceFactory5Case5 = DoubleCheck.provider(new ServiceFactory5(new SwitchingProvider(this.hostEventsInstance, this.platformInfoInstance, this.singleProviderCase15,
                this.contextInstance, this.serviceFactory8Case2,
                new CollectorFactory(this.serviceFactory2Case24, this.serviceFactory5Case9, this.serviceFactory5Case25, this.singleProviderCase1, this.sharedStatusProvider, 7)), 5));
        // serviceFactory4Case15, serviceFactory5Case24 in initialize and both bundles read it.
        this.collectorFactoryCase6 = DoubleCheck.provider(new CollectorFactory(this.serviceFactory5Case23, this.serviceFactory5Case5, this.hostEnvironmentInstance, this.singleProviderCase15,
                this.singleProviderCase11, 6));
        this.serviceFactory4Case15 = new ServiceFactory4(this.collectorFactoryCase6, 15);
        this.sensorProviderFactoryCase14 = DoubleCheck.provider(new DependencyFactory(this.singleProviderCase15, this.featureFlagsInstance, this.componentFactory4Case0, 14));
        // Reads dataStoreProvider, so it must follow that assignment.
        this.providerFactory4Case12 = DoubleCheck.provider(new ServiceFactory6(this.sensorProviderFactoryCase14, this.serviceFactory2Case18, this.dataStoreProvider, 12));
        this.hostIdentityInstance = InstanceFactory.create(hostIdentity);
        this.serviceFactory2Case7 = DoubleCheck.provider(new ServiceProviderFactory(new SensorComponentProvider(this.singleProviderCase15, this.serviceFactory8Case0, this.serviceFactory2Case14,
                DoubleCheck.provider(new ModuleProvider(22)), 2), 7));
        this.columnDefaultsProvider = DoubleCheck.provider(new ServiceFactory3(8));
        // configLoaderProvider's inline DependencyFactory reads it, and so do
        // systemServiceFactoryCase13 and subsystemProvider in initialize.
        this.providerFactory5Case12 = DoubleCheck.provider(new ServiceFactory7(this.featureFlagsInstance,
                new ProviderFactory2(this.columnDefaultsProvider, DoubleCheck.provider(new ServiceProvider(25)), 1), 12));
        // Ten arguments and no trailing integer. The primary bundle receives this binding in two
        // argument positions and the secondary bundle in one.
        this.configLoaderProvider = DoubleCheck.provider(new AggregateFactory(this.serviceFactory4Case1, this.singleProviderCase15, this.hostConfigInstance, this.featureFlagsInstance,
                this.serviceFactory4Case9, this.eventsRegistryProvider,
                new DependencyFactory(this.serviceFactory2Case7, this.serviceFactory2Case14, this.providerFactory5Case12, 23),
                new SensorComponentProvider(new ServiceProvider(this.featureFlagsInstance, 3), this.singleProviderCase1, this.hostConfigInstance, this.hostEventsInstance, 3),
                this.eventTrackerProvider, this.serviceFactory8Case0));
        this.providerFactory4Case10 = DoubleCheck.provider(new ServiceFactory6(
                new ServiceFactory6(new ServiceProviderFactory(this.serviceFactory2Case14, 6), this.singleProviderCase20, this.providerFactory6Case10, 7),
                new ServiceFactory5(this.featureFlagsInstance, 13), 10));
        // Only the primary bundle reads this binding.
        this.delegateProviderCase29 = DoubleCheck.provider(new ServiceProvider(new ServiceProvider(this.serviceFactory2Case10, 26), 29));
        // dataStoreProvider appears twice in this binding: inside the SensorComponentProvider and
        // inside the ProviderFactory2.
        this.providerFactory4Case21 = DoubleCheck.provider(new ServiceFactory6(this.serviceFactory5Case4,
                new SensorComponentProvider(this.keyValueStoreProvider, this.cacheManagerProvider, this.dataStoreProvider, this.singleProviderCase15, 4),
                new ProviderFactory2(this.dataStoreProvider, this.singleProviderCase15, 3), 21));
        this.providerFactory6Case0 = DoubleCheck.provider(new ProviderFactory2(this.serviceFactory2Case10, this.secondaryDefaultsProvider, 0));
        this.providerFactory5Case22 = DoubleCheck.provider(new ServiceFactory7(this.serviceFactory2Case10, this.secondaryDefaultsProvider, 22));
        this.serviceFactory2Case3 = DoubleCheck.provider(new ServiceProviderFactory(new ServiceFactory7(this.serviceFactory8Case0, this.singleProviderCase3, 20), 3));
        // Its SwitchingProvider reads providerFactory6Case0 and providerFactory5Case22, so it must
        // follow both. Only the primary bundle reads it.
        this.singleProviderCase8 = DoubleCheck.provider(new ModuleProvider(new SwitchingProvider(this.serviceFactory8Case4, this.providerFactory6Case10, this.singleProviderCase1,
                this.singleProviderCase15, this.providerFactory6Case0, this.providerFactory5Case22, this.componentFactory4Case0, this.sensorProviderFactoryCase14, 3), 8));
        // Has the same three inputs as providerFactory4Case20, in the same order, with a different
        // integer.
        this.providerFactory4Case16 = DoubleCheck.provider(new ServiceFactory6(this.providerFactory6Case9, this.formatDefaultsProvider, this.componentFactory4Case6, 16));
        // Uses the same three inputs as providerFactory4Case18 with the second and third swapped.
        // The order is positional, so this is a distinct binding.
        this.providerFactory4Case15 = DoubleCheck.provider(new ServiceFactory6(this.providerFactory6Case9, this.collectorFactoryCase8, this.formattersProvider, 15));
        // Memoized over componentFactory4Case1. Seven bindings in initialize take it, so it has to
        // be assigned before that call.
        this.serviceFactory5Case19 = DoubleCheck.provider(new ServiceFactory5(this.componentFactory4Case1, 19));
        this.providerFactory4Case29 = new ServiceFactory6(this.serviceFactory5Case19, this.singleProviderCase1, 29);
        // initialize must run exactly here. It reads final fields assigned above, down to
        // serviceFactory5Case19 and providerFactory4Case29, which ServiceFactory and several
        // DependencyFactory and ServiceFactory6 bindings take. The statements below read
        // non-final fields that initialize sets: taskRunnerProvider, serviceFactory5Case24,
        // sensorProviderFactoryCase24, delegateProviderCase15, serviceFactory2Case1,
        // providerFactory4Case0, serviceFactory5Case8, providerFactory4Default,
        // currentLocationProviderCase4, providerFactory5Case14 and providerFactory6Case8. Calling
        // it earlier or later compiles but passes null into those bindings.
        initialize(sessionOptions);
        // Both bundles take this binding. Its inner ServiceFactory3(14) is memoized on its own.
        this.componentFactory4Case10 = new SensorComponentProvider(this.hostConfigInstance, this.serviceFactory5Case5, this.singleProviderCase15,
                new ServiceFactory2(10, DoubleCheck.provider(new ServiceFactory3(14))), 10);
        // Backs getFlowFactory, and both bundles share the same instance.
        this.statusTrackerProvider = DoubleCheck.provider(new ServiceFactory7(this.sharedStatusProvider, this.serviceFactory2Case10, 6));
        // Only the primary bundle reads this binding.
        this.providerFactory5Case8 = DoubleCheck.provider(new ServiceFactory7(this.serviceFactory8Case0, this.eventTrackerProvider, 8));
        this.serviceFactory4Case7 = DoubleCheck.provider(new ServiceFactory4(this.singleProviderCase1, 7));
        this.widgetDefaultsProvider = DoubleCheck.provider(new ComponentFactory2(21));
        // Backs getConnectivity. It combines serviceFactory4Case7 and two memoized default
        // bindings, and the primary bundle also reads it.
        this.widgetUpdaterProvider = DoubleCheck.provider(new DependencyFactory(this.serviceFactory4Case7, this.widgetDefaultsProvider, DoubleCheck.provider(new ServiceFactory3(25)), 15));
        this.sensorProviderFactory = new DependencyFactory(this.hostConfigInstance, this.singleProviderCase15);
        // Not memoized. Both bundles take it.
        this.serviceFactory4Case21 = new ServiceFactory4(new ServiceFactory7(this.serviceFactory2Case20, this.singleProviderCase3, 11), 21);
        // The only place engineOptions is read, through a memoized ServiceFactory2. Both bundles
        // receive this local.
        ServiceFactory4 engineServiceFactory = new ServiceFactory4(new SystemServiceFactory(DoubleCheck.provider(new ServiceFactory2(17, engineOptions)), this.contextInstance, 20), 4);
        // The bundle constructor is positional with dozens of arguments of overlapping types, so a
        // reordering still compiles. Many of the same providers also go into
        // SensorEngineFactory below, so changing one of those bindings affects both bundles.
        SensorEngineFactory2 primaryBundle = new SensorEngineFactory2(this.appSettingsInstance, this.featureFlagsInstance, this.serviceFactory8Case4,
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
        // Shares many providers with primaryBundle. It leaves out the SwitchingProvider bindings
        // with location names and usageReporterProvider, and takes serviceFactory8Case0 directly.
        SensorEngineFactory secondaryBundle = new SensorEngineFactory(this.appSettingsInstance, this.featureFlagsInstance, this.serviceFactory4Case1,
                this.providerFactory6Case7, this.subsystemProviderCase8, this.providerFactory4Case18, this.providerFactory4Case20, this.hostExtrasInstance,
                this.serviceFactory4Case15, this.providerFactory4Case12, this.serviceFactory2Case24, this.hostIdentityInstance, this.configLoaderProvider,
                this.providerFactory4Case10, this.providerFactory4Case0, this.serviceFactory5Case8, this.hostConfigInstance, this.providerFactory4Default,
                this.serviceFactory8Case0, this.providerFactory4Case21, this.serviceFactory5Case24, this.sensorProviderFactoryCase24, this.componentFactory4Case10,
                this.collectorFactoryCase6, this.statusTrackerProvider, this.secondaryDefaultsProvider, this.providerFactory4Case15, this.serviceFactory2Case7,
                this.serviceFactory4Case21, engineServiceFactory, this.providerFactory6Case8);
        // The two bundles are locals, and this unmemoized binding is their only way into the
        // graph.
        this.sensorProviderFactoryCase12 = new DependencyFactory(this.serviceFactory5Case4, primaryBundle, secondaryBundle, 12);
        // Backs getChannels. updateSettings is wrapped inline here and read nowhere else, and
        // taskRunnerProvider from initialize is shared with getScheduler.
        this.workSchedulerProvider = DoubleCheck.provider(new ProviderFactory2(new SubsystemProvider(this.sensorProviderFactoryCase12, this.providerFactory6Case9,
                InstanceFactory.create(updateSettings), this.hostConfigInstance, this.serviceFactory5Case5, this.taskRunnerProvider, 0), this.singleProviderCase15, 17));
        // Backs getEventLog. The inner ModuleProvider over sensorProviderFactoryCase8 is memoized
        // separately from the outer ServiceProvider.
        this.historyRepositoryProvider = DoubleCheck.provider(new CollectorFactory(this.contextInstance,
                new ServiceProvider(DoubleCheck.provider(new ModuleProvider(this.sensorProviderFactoryCase8, 12)), 19), this.serviceFactory5Case5, this.singleProviderCase15,
                this.hostLocaleInstance, 5));
        // Backs getSensorRegistry, and is the last assignment because nothing else reads it.
        this.permissionCheckerProvider = DoubleCheck.provider(new SystemServiceFactory(this.serviceFactory5Case5, this.singleProviderCase15, 22));
    }

    @Override
    public final SessionBuffer getFlowFactory() {
        // Returns the single cached statusTrackerProvider object, built on first call from
        // sharedStatusProvider and serviceFactory2Case10.
        return (SessionBuffer) statusTrackerProvider.get();
    }

    @Override
    public final RecordingLifecycle getStorage() {
        // Returns the cached dataStoreProvider object, built from componentFactory4Case14 and an
        // inner ServiceFactory6.
        return (RecordingLifecycle) dataStoreProvider.get();
    }

    @Override
    public final SensorEngineComponents getChannels() {
        // Returns the cached workSchedulerProvider object. The first call pulls in both engine
        // bundles through sensorProviderFactoryCase12.
        return (SensorEngineComponents) workSchedulerProvider.get();
    }

    @Override
    public final SuspendAction getLocationSource() {
        // Returns the cached cacheManagerProvider object, the same one mainRepositoryProvider
        // holds.
        return (SuspendAction) cacheManagerProvider.get();
    }

    @Override
    public final SuspendAction5 getKeyValueStore() {
        // Returns the cached keyValueStoreProvider object, the same one mainRepositoryProvider
        // holds.
        return (SuspendAction5) keyValueStoreProvider.get();
    }

    @Override
    public final StatusCallback getUploader() {
        // Returns the cached usageReporterProvider object, which currentLocationProviderCase5 also
        // holds.
        return (StatusCallback) usageReporterProvider.get();
    }

    @Override
    public final ConfigLoader getSensorRegistry() {
        // Returns the cached permissionCheckerProvider object.
        return (ConfigLoader) permissionCheckerProvider.get();
    }

    @Override
    public final SuspendMapper getEventLog() {
        // Returns the cached historyRepositoryProvider object.
        return (SuspendMapper) historyRepositoryProvider.get();
    }

    @Override
    public final StateSnapshot getTimeSource() {
        // Returns the object from the eventTrackerProvider field initializer, which
        // configLoaderProvider and providerFactory5Case8 also receive.
        return (StateSnapshot) eventTrackerProvider.get();
    }

    @Override
    public final IntProvider2 getBatteryMonitor() {
        // Returns the cached notificationHelperProvider object, the same one
        // systemServiceFactoryCase21 wraps.
        return (IntProvider2) notificationHelperProvider.get();
    }

    @Override
    public final StringEventStore getConnectivity() {
        // Returns the cached widgetUpdaterProvider object.
        return (StringEventStore) widgetUpdaterProvider.get();
    }

    @Override
    public final SensorStateProvider2 getLifecycle() {
        // Returns the cached messageCenterProvider object.
        return (SensorStateProvider2) messageCenterProvider.get();
    }

    @Override
    public final ReadyCheck2 getScheduler() {
        // Returns the cached taskRunnerProvider object that initialize assigns.
        return (ReadyCheck2) taskRunnerProvider.get();
    }

    @Override
    public final DataProvider getClock() {
        // Returns the cached modelLoaderProvider object.
        return (DataProvider) modelLoaderProvider.get();
    }

    @Override
    public final kotlinx.coroutines.CoroutineScope getCoroutineScope() {
        // Returns the process-wide GlobalScope rather than a scope owned by this component, so
        // coroutines started on it are not cancelled when the component is discarded.
        return kotlinx.coroutines.GlobalScope.INSTANCE;
    }

    /**
     * A static binding whose provider is not identified in the tree (the name it had is given):
     * get() throws, so only the bindings that read it fail.
     */
    private static dagger.internal.Factory unidentified(final String binding) {
        // The returned lambda captures the binding name, and does no work until get() is called.
        return () -> {
            // Thrown on every get(), with the binding name as the message.
            throw new UnsupportedOperationException(binding);
        };
    }

    /**
     * Returns a new stateless Creator on each call.
     */
    public static ComponentFactory4.Creator factory() {
        return new Factory();
    }

    /**
     * Holds no state. create does all the work.
     */
    private static final class Factory implements ComponentFactory4.Creator {
        @Override
        public ComponentFactory4 create(Context context, okhttp3.OkHttpClient okHttpClient, SensorStatusSource sensorStatusSource,
                SensorEngineConfiguration sensorEngineConfiguration, ErrorMapper analyticsClient, ConfigStore configStore,
                EventFlowProvider eventFlowProvider, ListenerRegistry errorReporter, FlowSource3 logManager, SessionControl sensorManager,
                StateSource serviceLogEventLogger, SdkConfigurationSource serviceLogPeriodicWriter, CurrentConfigProvider recordingConfigProvider,
                ResultCallback serviceLogUploadResponseProvider, SensorStorage recordingInfoProvider,
                FilterEngineProvider2 filterEngineTimeProvider, NativeEngine nativeEngine) {
            // Preconditions.checkNotNull throws NullPointerException, so a null host argument
            // fails here before any binding is built.
            dagger.internal.Preconditions.checkNotNull(context);
            dagger.internal.Preconditions.checkNotNull(okHttpClient);
            dagger.internal.Preconditions.checkNotNull(sensorStatusSource);
            dagger.internal.Preconditions.checkNotNull(sensorEngineConfiguration);
            dagger.internal.Preconditions.checkNotNull(analyticsClient);
            dagger.internal.Preconditions.checkNotNull(configStore);
            dagger.internal.Preconditions.checkNotNull(eventFlowProvider);
            dagger.internal.Preconditions.checkNotNull(errorReporter);
            dagger.internal.Preconditions.checkNotNull(logManager);
            dagger.internal.Preconditions.checkNotNull(sensorManager);
            dagger.internal.Preconditions.checkNotNull(serviceLogEventLogger);
            dagger.internal.Preconditions.checkNotNull(serviceLogPeriodicWriter);
            dagger.internal.Preconditions.checkNotNull(recordingConfigProvider);
            dagger.internal.Preconditions.checkNotNull(serviceLogUploadResponseProvider);
            dagger.internal.Preconditions.checkNotNull(recordingInfoProvider);
            dagger.internal.Preconditions.checkNotNull(filterEngineTimeProvider);
            dagger.internal.Preconditions.checkNotNull(nativeEngine);
            // Arguments pass through in order. The seventeen declared types all differ, and a
            // factory from unidentified fills the engineOptions slot.
            return new AppComponent(unidentified("EngineOptions module"), context, okHttpClient, sensorStatusSource, sensorEngineConfiguration, analyticsClient,
                    configStore, eventFlowProvider, errorReporter, logManager, sensorManager, serviceLogEventLogger, serviceLogPeriodicWriter,
                    recordingConfigProvider, serviceLogUploadResponseProvider, recordingInfoProvider, filterEngineTimeProvider, nativeEngine);
        }
    }
}
