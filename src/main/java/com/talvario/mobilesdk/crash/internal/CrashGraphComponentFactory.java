/*
 * Builds the crash module's object graph by hand. builder() returns a factory whose create()
 * rejects null arguments and constructs a CrashComponent. The component's constructor stores the
 * arguments its create methods read later, then calls initialize, which wires the provider fields
 * once, before any getter can run. Provider fields wrapped in DoubleCheck build their object on
 * first get() and return that same object afterwards, so the database, the API services and the
 * triage manager are shared within one component. Every other getter builds a fresh tree of
 * managers, repositories and DAOs through the private create methods on each call.
 */
package com.talvario.mobilesdk.crash.internal;

import android.content.Context;

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager;
import com.talvario.mobilesdk.crash.api.crashtriage.CrashTriageManager;
import com.talvario.mobilesdk.crash.api.roadside.RoadsideServiceManager;
import com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager;
import com.talvario.mobilesdk.crash.internal.database.CrashDatabase;
import com.talvario.mobilesdk.internalcoreapi.internal.PushDispatcher;
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.internalcoreapi.internal.InstallDto;
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLoggerFactory;
import com.talvario.mobilesdk.util.internal.ClocksProvider;
import com.talvario.mobilesdk.util.internal.CoroutineScopeProvider;
import com.talvario.mobilesdk.util.internal.DispatchersProvider;
import com.talvario.mobilesdk.util.internal.FactoryProvider;

import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import app.events.StatusFlowProvider;

/**
 * Builds the crash component graph. It holds no state and cannot be instantiated.
 */
public final class CrashGraphComponentFactory {
    private CrashGraphComponentFactory() {
    }

    /**
     * Returns a new builder on every call. The builder keeps no state, so one builder can create
     * several independent components.
     */
    public static CrashGraphComponent.Factory builder() {
        return new ComponentBuilder();
    }

    /**
     * The private constructor means builder() is the only way to obtain an instance.
     */
    public static final class ComponentBuilder implements CrashGraphComponent.Factory {
        private ComponentBuilder() {
        }

        @Override
        public final CrashGraphComponent create(final CrashConfiguration config, final IdProvider eventBus, final PushDispatcher deviceSettings, final RemoteLoggerFactory installConfig, final InstallDto logger, final StatusFlowProvider scheduler, final Context context, final OkHttpClient okHttpClient) {
            // The checks run in parameter order, so if both config and context are null, the
            // NullPointerException is thrown for config, and no component is built.
            Objects.requireNonNull(config);
            Objects.requireNonNull(eventBus);
            Objects.requireNonNull(deviceSettings);
            Objects.requireNonNull(installConfig);
            Objects.requireNonNull(logger);
            Objects.requireNonNull(scheduler);
            Objects.requireNonNull(context);
            Objects.requireNonNull(okHttpClient);
            return new CrashComponent(config, eventBus, deviceSettings, installConfig, logger, scheduler, context, okHttpClient);
        }
    }

    /**
     * Final fields hold the arguments the create methods read. Provider fields are assigned only
     * in initialize.
     */
    public static final class CrashComponent implements CrashGraphComponent {
        /**
         * The provider fields use the raw dagger.internal.Provider type, so get() returns Object
         * and every reader casts the result to the type it expects.
         */
        private dagger.internal.Provider alertDaoProvider;
        private dagger.internal.Provider appSettingsProvider;
        private final CrashComponent componentSelf = this;
        private dagger.internal.Provider configProvider;
        private dagger.internal.Provider contextProvider;
        private dagger.internal.Provider crashDetectorProvider;
        private dagger.internal.Provider crashServiceProvider;
        /**
         * Read by the WorkManager, permission checker and location client lookups.
         */
        private final Context context;
        private dagger.internal.Provider databaseProvider;
        /**
         * The InstallDto argument. Only createCrashUploader reads it.
         */
        private final InstallDto logger;
        private dagger.internal.Provider clockProvider;
        private dagger.internal.Provider httpClientProvider;
        /**
         * The IdProvider argument, passed to most of the repositories, updaters and schedulers
         * built below.
         */
        private final IdProvider appSettings;
        /**
         * The PushDispatcher argument. Only createRequestManager reads it.
         */
        private final PushDispatcher eventBus;
        private dagger.internal.Provider repositoryProvider;
        /**
         * The StatusFlowProvider argument. Only createCrashAnalyzer reads it.
         */
        private final StatusFlowProvider scheduler;
        private dagger.internal.Provider sessionDaoProvider;
        private dagger.internal.Provider settingsStoreProvider;
        private dagger.internal.Provider storageProvider;
        private dagger.internal.Provider storeFactory;
        private dagger.internal.Provider syncProvider;
        private dagger.internal.Provider triageManagerProvider;
        private dagger.internal.Provider uploaderProvider;
        private dagger.internal.Provider workerProvider;

        /**
         * Keeps the arguments that the create methods read later, then builds the provider fields.
         * The IdProvider arrives as the parameter named eventBus and is stored as appSettings. The
         * PushDispatcher arrives as deviceSettings.
         */
        private CrashComponent(final CrashConfiguration config, final IdProvider eventBus, final PushDispatcher deviceSettings, final RemoteLoggerFactory installConfig, final InstallDto logger, final StatusFlowProvider scheduler, final Context context, final OkHttpClient okHttpClient) {
            this.appSettings = eventBus;
            this.eventBus = deviceSettings;
            this.scheduler = scheduler;
            this.logger = logger;
            this.context = context;
            // initialize is given the constructor's arguments directly and does not read the
            // fields just assigned.
            this.initialize(config, eventBus, deviceSettings, installConfig, logger, scheduler, context, okHttpClient);
        }

        /**
         * Order matters here. Each provider is built from fields assigned on earlier lines, and a
         * field read before its assignment is still null when passed on. For example,
         * crashServiceProvider needs configProvider, httpClientProvider and clockProvider, and
         * repositoryProvider in turn needs crashServiceProvider.
         */
        private void initialize(final CrashConfiguration config, final IdProvider eventBus, final PushDispatcher deviceSettings, final RemoteLoggerFactory installConfig, final InstallDto logger, final StatusFlowProvider scheduler, final Context context, final OkHttpClient okHttpClient) {
            // InstanceFactory wraps an object that already exists, so get() returns that same
            // config each time and nothing is built lazily.
            this.configProvider = dagger.internal.InstanceFactory.create(config);
            this.httpClientProvider = dagger.internal.InstanceFactory.create(okHttpClient);
            // DoubleCheck.provider memoizes its delegate: the first get() builds the value, and
            // later calls, from any thread, return that same instance.
            this.clockProvider = dagger.internal.DoubleCheck.provider(ClientFactory.getInstance());
            // repositoryProvider, settingsStoreProvider, crashDetectorProvider and workerProvider
            // are all built over this provider. Because it is memoized, they share the single
            // object it produces.
            this.crashServiceProvider = dagger.internal.DoubleCheck.provider(new RetrofitServiceFactory(this.configProvider, this.httpClientProvider, this.clockProvider));
            this.repositoryProvider = dagger.internal.DoubleCheck.provider(new CrashApiServiceProvider(this.crashServiceProvider));
            this.contextProvider = dagger.internal.InstanceFactory.create(context);
            // Memoized, so every DAO and store built below reads the same CrashDatabase object for
            // the lifetime of this component.
            this.databaseProvider = dagger.internal.DoubleCheck.provider(new CrashDatabaseFactory(this.contextProvider));
            // These two are plain objects over databaseProvider and are not passed through DoubleCheck.provider
            // like most of the others.
            this.alertDaoProvider = new CrashDaoFactory(this.databaseProvider);
            this.sessionDaoProvider = new PendingCrashDaoFactory(this.databaseProvider);
            // Wraps the IdProvider (the parameter named eventBus) for the providers that take it
            // as a Provider rather than as an instance.
            this.appSettingsProvider = dagger.internal.InstanceFactory.create(eventBus);
            // storageProvider, syncProvider and storeFactory are not memoized themselves. Their
            // one consumer, uploaderProvider, is memoized, so through that path they are asked for
            // a value only once.
            this.storageProvider = new CrashSettingsProvider(this.repositoryProvider, this.alertDaoProvider, this.sessionDaoProvider, this.appSettingsProvider, DispatchersProvider.create());
            this.syncProvider = new CrashSessionFactory(this.repositoryProvider, ClocksProvider.create(), this.appSettingsProvider, DispatchersProvider.create());
            this.storeFactory = new CrashManagerImplFactory(this.storageProvider);
            // This chain ends in triageManagerProvider, and only getCrashTriageManager reads that
            // field.
            this.uploaderProvider = dagger.internal.DoubleCheck.provider(new CrashSyncerFactory(this.storageProvider, this.syncProvider, this.storeFactory));
            this.triageManagerProvider = dagger.internal.DoubleCheck.provider(new CrashTriageManagerProvider(this.uploaderProvider));
            // The casts below show what each of these holds: settingsStoreProvider yields a
            // CrashSettingsApi, crashDetectorProvider a RoadsideServicesApi, workerProvider an
            // ImpactAlertApi, and repositoryProvider a CrashAssistApi.
            this.settingsStoreProvider = dagger.internal.DoubleCheck.provider(new CrashPollingApiProvider(this.crashServiceProvider));
            this.crashDetectorProvider = dagger.internal.DoubleCheck.provider(new RetrofitServiceProvider(this.crashServiceProvider));
            this.workerProvider = dagger.internal.DoubleCheck.provider(new CrashTriageApiProvider(this.crashServiceProvider));
        }

        /**
         * Builds a new CrashManagerImpl and CrashRepositoryImpl on every call, so separate callers
         * never share one instance.
         */
        @Override
        public final CrashManager getCrashManager() {
            return this.createCrashSessionManager();
        }

        /**
         * Backs getCrashFlushTask. Each call gets a new CrashDetectionDefaults and its own
         * settings repository.
         */
        private CrashSettingsUpdaterImpl createMetricsReporter() {
            return new CrashSettingsUpdaterImpl(this.appSettings, this.createSettingsStore(), new CrashDetectionDefaults());
        }

        private CrashEventSource createCrashDao() {
            // databaseProvider must yield a CrashDatabase, or the cast throws ClassCastException.
            // The same holds for every method below that casts its value.
            return CrashStoreFactory.provideCrashStore((CrashDatabase) this.databaseProvider.get());
        }

        /**
         * Each call opens a new CrashEventSource through createCrashDao, although the database
         * underneath is shared.
         */
        private CurrentCrashPollingRepositoryImpl createSyncWorker() {
            return new CurrentCrashPollingRepositoryImpl(this.createCrashDao(), ClocksProvider.createClocks());
        }

        private CurrentLocationProvider createDeviceInfo() {
            return new CurrentLocationProvider(this.createNotificationHelper());
        }

        private CrashSettingsRefresher createSettingsRefresher() {
            return new CrashSettingsRefresher(this.createSettingsStore());
        }

        /**
         * Looks up WorkManager and a SecureRandom on every call, and shares neither with other
         * objects.
         */
        private DailyRefreshScheduler createRefreshScheduler() {
            return new DailyRefreshScheduler(this.appSettings, WorkManagerFactory.provideWorkManager(this.context), SecureRandomProvider.provideSecureRandom());
        }

        /**
         * The EmsServiceImpl receives its own CrashManagerImpl and its own
         * RoadsideRequestRepositoryImpl, separate from those the tow service and the manager
         * receive.
         */
        private EmsServiceImpl createDetectionController() {
            return new EmsServiceImpl(this.createCrashSessionManager(), this.createCrashDetector());
        }

        private PermissionChecker createLocationProvider() {
            return PermissionCheckerProvider.providePermissionChecker(this.context);
        }

        /**
         * ImpactReporterImpl and its ImpactUploaderImpl each get a separate CrashBackoffPolicy
         * instance.
         */
        private ImpactReporterImpl createCrashAnalyzer() {
            return new ImpactReporterImpl(this.scheduler, this.createCrashUploader(), this.createCrashSessionManager(), new CrashBackoffPolicy());
        }

        private ImpactUploaderImpl createCrashUploader() {
            // The ImpactAlertApi is the shared memoized instance from workerProvider, while the
            // factory and the backoff policy are new on each call.
            return new ImpactUploaderImpl((ImpactAlertApi) this.workerProvider.get(), this.appSettings, FactoryProvider.newFactory(), this.logger, new CrashBackoffPolicy());
        }

        private LocationClientSource createNotificationHelper() {
            return LocationClientSourceFactory.provideLocationClientSource(this.context);
        }

        /**
         * Builds one new crash manager and one new settings manager, each over its own freshly
         * built repository.
         */
        private PushObserverImpl createRequestManager() {
            return new PushObserverImpl(this.eventBus, this.createCrashSessionManager(), this.createSettingsManager());
        }

        private RoadsideDao createCrashEventDao() {
            return RoadsideDaoFactory.provideDao((CrashDatabase) this.databaseProvider.get());
        }

        private RoadsideServiceForCrashDao createCrashSessionDao() {
            return PendingCrashDaoFactory.provideDao((CrashDatabase) this.databaseProvider.get());
        }

        private RoadsideRequestRepositoryImpl createCrashDetector() {
            // The RoadsideServicesApi is shared through crashDetectorProvider, while the three
            // DAOs are new wrappers over the shared database.
            return new RoadsideRequestRepositoryImpl((RoadsideServicesApi) this.crashDetectorProvider.get(), this.createCrashEventDao(), this.createCrashSessionDao(), this.createCrashRecordDao(), this.appSettings, DispatchersProvider.newDispatchers());
        }

        /**
         * createCrashDetector runs three times per call here: directly, through
         * createDetectionController, and through createRoadsideRequestService. Each part therefore
         * holds its own RoadsideRequestRepositoryImpl.
         */
        private RoadsideServiceManagerImpl createRoadsideServiceManager() {
            return new RoadsideServiceManagerImpl(this.createRoadsideServices(), this.createCrashDetector());
        }

        private RoadsideServiceRequestDao createCrashRecordDao() {
            return PendingCrashStoreFactory.provideStore((CrashDatabase) this.databaseProvider.get());
        }

        private RoadsideServicesImpl createRoadsideServices() {
            // createCrashSessionManager also runs twice here, once for the EMS service and once
            // for the tow service, so the two services hold separate CrashManagerImpl objects.
            return new RoadsideServicesImpl(this.createDetectionController(), this.createRoadsideRequestService());
        }

        private TowServiceImpl createRoadsideRequestService() {
            return new TowServiceImpl(this.createCrashSessionManager(), this.createCrashDetector());
        }

        private androidx.work.WorkManager createWorkManager() {
            return WorkManagerFactory.provideWorkManager(this.context);
        }

        private CrashDao createAlertHelper() {
            return CrashDaoFactory.provideCrashDao((CrashDatabase) this.databaseProvider.get());
        }

        private CrashLocationReporterImpl createCrashLocationReporter() {
            // createDiagnosticsReporter, createDeviceInfo and createTriageWorker each build new
            // objects, and a new CrashRetryBackoff is created for every reporter.
            return new CrashLocationReporterImpl(this.createDiagnosticsReporter(), ClocksProvider.createClocks(), LifecycleProvider.provideLifecycle(), this.createLocationProvider(), this.createDeviceInfo(), this.createTriageWorker(), DispatchersProvider.newDispatchers(), new CrashRetryBackoff());
        }

        private CrashLocationRepositoryImpl createTriageWorker() {
            // Shares the CrashAssistApi from repositoryProvider with every CrashRepositoryImpl,
            // since both read the same memoized provider.
            return new CrashLocationRepositoryImpl((CrashAssistApi) this.repositoryProvider.get(), this.appSettings, DispatchersProvider.newDispatchers());
        }

        /**
         * Several other create methods call this as well, and each caller gets a distinct manager
         * over a distinct repository.
         */
        private CrashManagerImpl createCrashSessionManager() {
            // Backed by createDiagnosticsReporter, so each manager owns a new CrashRepositoryImpl
            // with its own DAOs.
            return new CrashManagerImpl(this.createDiagnosticsReporter());
        }

        private CrashPollingConfigurationDao createCrashDataSource() {
            return CrashDaoProvider.provideDao((CrashDatabase) this.databaseProvider.get());
        }

        private CrashPollingConfigurationRepositoryImpl createCrashSyncScheduler() {
            // Uses the same memoized CrashSettingsApi as createSettingsStore, while its
            // configuration DAO is rebuilt on every call.
            return new CrashPollingConfigurationRepositoryImpl(this.createCrashDataSource(), (CrashSettingsApi) this.settingsStoreProvider.get(), DispatchersProvider.newDispatchers());
        }

        private CrashPollingConfigurationUpdaterImpl createPollingConfigurationManager() {
            return new CrashPollingConfigurationUpdaterImpl(this.createCrashSyncScheduler(), this.appSettings, new CrashDetectionDefaults());
        }

        private CrashPollingImpl createUploadController() {
            // Backs getCrashNotifier. It combines a new polling repository, a new crash manager
            // and fresh clocks.
            return new CrashPollingImpl(this.createSyncWorker(), this.createCrashSessionManager(), this.appSettings, ClocksProvider.createClocks());
        }

        private CrashRepositoryImpl createDiagnosticsReporter() {
            // The DAO from createCrashSessionDao comes from PendingCrashDaoFactory, the same
            // factory class that backs sessionDaoProvider.
            return new CrashRepositoryImpl((CrashAssistApi) this.repositoryProvider.get(), this.createAlertHelper(), this.createCrashSessionDao(), this.appSettings, DispatchersProvider.newDispatchers());
        }

        private CrashSettingsDao createCrashSettingsDao() {
            return CrashSettingsDaoFactory.provideCrashDao((CrashDatabase) this.databaseProvider.get());
        }

        private CrashSettingsManagerImpl createSettingsManager() {
            return new CrashSettingsManagerImpl(this.createSettingsStore());
        }

        /**
         * createMetricsReporter, createSettingsRefresher and createSettingsManager each build
         * their own repository through this method.
         */
        private CrashSettingsRepositoryImpl createSettingsStore() {
            return new CrashSettingsRepositoryImpl(this.createCrashSettingsDao(), (CrashSettingsApi) this.settingsStoreProvider.get(), this.appSettings, DispatchersProvider.newDispatchers());
        }

        @Override
        public final RoadsideServiceManager getRoadsideServiceManager() {
            return this.createRoadsideServiceManager();
        }

        @Override
        public final CrashSettingsManager getCrashSettingsManager() {
            return this.createSettingsManager();
        }

        /**
         * This is the only getter that returns a provider field's value directly instead of
         * constructing the object here.
         */
        @Override
        public final CrashTriageManager getCrashTriageManager() {
            // Because triageManagerProvider is memoized, every call returns the same
            // CrashTriageManager for this component, unlike the other getters, which build a new
            // object each time.
            return (CrashTriageManager) this.triageManagerProvider.get();
        }

        @Override
        public final CrashSettingsRefreshable getCrashSession() {
            return this.createSettingsRefresher();
        }

        @Override
        public final CrashSyncService getCrashConfig() {
            return this.createRefreshScheduler();
        }

        @Override
        public final CrashSyncAction getCrashReporter() {
            return this.createCrashAnalyzer();
        }

        @Override
        public final CrashRefresher getCrashUploader() {
            return this.createRequestManager();
        }

        @Override
        public final CrashFlushTask getCrashFlushTask() {
            return this.createMetricsReporter();
        }

        @Override
        public final CoroutineScope getCoroutineScope() {
            // Returns a new scope with fresh dispatchers on each call. A caller that needs one
            // shared scope must keep the result.
            return CoroutineScopeProvider.createScope(DispatchersProvider.newDispatchers());
        }

        @Override
        public final PendingCrashFlusher getCrashEventSink() {
            return this.createPollingConfigurationManager();
        }

        @Override
        public final CrashRefreshService getCrashNotifier() {
            return this.createUploadController();
        }

        @Override
        public final CrashStateRefresher getCrashScheduler() {
            return this.createCrashLocationReporter();
        }

        @Override
        public final CrashRecoveryTask getCrashRecoveryTask() {
            // Reads databaseProvider on every call and passes fresh dispatchers each time.
            return CrashRepositoryFactory.provideRepository(this.appSettings, (CrashDatabase) this.databaseProvider.get(), DispatchersProvider.newDispatchers());
        }
    }
}
