/*
 * Builds the core component. builder() returns a factory whose create null-checks all eleven
 * inputs and constructs CoreComponentImpl, and that constructor stores the inputs and then calls
 * initialize to assign the Provider fields. Providers wrapped in DoubleCheck.provider create their
 * object on first get and then return that same instance, while plain factory providers and the
 * private helper methods build a new object on each call. As a result, getAuthenticationManager
 * and getAppInfo return the same object every time, whereas getSessionManager,
 * getSessionStateManager and getSessionMigrator return new objects. initialize must assign each
 * provider before passing it on, because each constructor there keeps the field value it is given
 * at that moment.
 */
package com.talvario.mobilesdk.core.internal.di;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.mobilesdk.core.api.CmtCoreConfiguration;
import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager;
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.mobilesdk.core.internal.ApiLoggerFactory;
import com.talvario.mobilesdk.core.internal.AesKeystoreDecryptor;
import com.talvario.mobilesdk.core.internal.AppIdProvider;
import com.talvario.mobilesdk.core.internal.AppInfoProvider;
import com.talvario.mobilesdk.core.internal.AuthApiFactory;
import com.talvario.mobilesdk.core.internal.AuthUserProfile;
import com.talvario.mobilesdk.core.internal.AuthValidator;
import com.talvario.mobilesdk.core.internal.AuthManagerProvider;
import com.talvario.mobilesdk.core.internal.ClientValidatorProvider;
import com.talvario.mobilesdk.core.internal.CmtIdProviderAdapter;
import com.talvario.mobilesdk.core.internal.ConfigStore;
import com.talvario.mobilesdk.core.internal.ContentResolverFactory;
import com.talvario.mobilesdk.core.internal.CoreDatabaseProvider;
import com.talvario.mobilesdk.core.internal.DataStoreFactory;
import com.talvario.mobilesdk.core.internal.DeviceIdMigrationImpl;
import com.talvario.mobilesdk.core.internal.DeviceIdUsageLoggerImpl;
import com.talvario.mobilesdk.core.internal.EventFlowSource;
import com.talvario.mobilesdk.core.internal.EventSender;
import com.talvario.mobilesdk.core.internal.InternalApiModule;
import com.talvario.mobilesdk.core.internal.database.InstallIdDao;
import com.talvario.mobilesdk.core.internal.PrefsModule;
import com.talvario.mobilesdk.core.internal.RetrofitFactory;
import com.talvario.mobilesdk.core.internal.RetrofitProvider;
import com.talvario.mobilesdk.core.internal.SecureSettingsReader;
import com.talvario.mobilesdk.core.internal.SecureSettingsReaderFactory;
import com.talvario.mobilesdk.core.internal.SessionClearer;
import com.talvario.mobilesdk.core.internal.SessionFlowSource;
import com.talvario.mobilesdk.core.internal.SessionRefreshApi;
import com.talvario.mobilesdk.core.internal.SessionDaoProvider;
import com.talvario.mobilesdk.core.internal.SessionDataStoreProvider;
import com.talvario.mobilesdk.core.internal.SessionFactory;
import com.talvario.mobilesdk.core.internal.SessionRefreshApiFactory;
import com.talvario.mobilesdk.core.internal.SessionRepository;
import com.talvario.mobilesdk.core.internal.SessionRepositoryFactory;
import com.talvario.mobilesdk.core.internal.SessionRepositoryProvider;
import com.talvario.mobilesdk.core.internal.DeviceIdSourceFactory;
import com.talvario.mobilesdk.core.internal.SessionSyncer;
import com.talvario.mobilesdk.core.internal.SessionTokenDao;
import com.talvario.mobilesdk.core.internal.SessionTokenDaoFactory;
import com.talvario.mobilesdk.core.internal.SessionTokenRepositoryImpl;
import com.talvario.mobilesdk.core.internal.SessionTokenStore;
import com.talvario.mobilesdk.core.internal.StoreDaoProvider;
import com.talvario.mobilesdk.core.internal.TokenSource;
import com.talvario.mobilesdk.core.internal.database.CoreDatabase;
import com.talvario.mobilesdk.core.internal.di.module.CoroutineModule;
import com.talvario.mobilesdk.core.internal.di.module.JsonFactory;
import com.talvario.mobilesdk.core.internal.profile.SharedEventFlowFactory;
import com.talvario.mobilesdk.core.internal.session.Session;
import com.talvario.mobilesdk.core.internal.session.SessionActivatorImpl;
import com.talvario.mobilesdk.core.internal.session.migration.DriveWellSessionMigration;
import com.talvario.mobilesdk.core.internal.session.migration.SessionMigratorImpl;
import com.talvario.mobilesdk.internalcoreapi.internal.DiagnosticLogger;
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.internalcoreapi.internal.InstallDto;
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLoggerFactory;
import com.talvario.mobilesdk.util.internal.CoroutineScopeProvider;
import com.talvario.mobilesdk.util.internal.DispatchersProvider;

import java.util.Objects;

import okhttp3.OkHttpClient;

/**
 * Wires the dependency graph of the core component.
 */
public final class CoreComponentHolder {
    /**
     * Serves only as the parameter type of the public constructors that take it; the code here
     * always passes null.
     */
    private static final class CoreComponentHolderMarker {
    }

    private CoreComponentHolder() {}

    public static CoreComponent.Factory builder() {
        // Each call returns a new factory, but FactoryImpl holds no state, so all factories behave
        // the same.
        return new FactoryImpl(null);
    }

    public static final class FactoryImpl implements CoreComponent.Factory {
        /**
         * Ignores the marker and delegates to the no-argument constructor.
         */
        public FactoryImpl(CoreComponentHolderMarker marker) {
            this();
        }

        private FactoryImpl() {}

        @Override
        public final CoreComponent create(CmtCoreConfiguration configuration, Context context, OkHttpClient primaryHttpClient,
                OkHttpClient defaultHttpClient, ApiLoggerFactory apiLoggerFactory, ConfigStore configStore,
                SessionFlowSource sessionFlowSource, RemoteLoggerFactory remoteLoggerFactory,
                DiagnosticLogger diagnosticLogger, InstallDto installDto, AuthValidator authValidator) {
            // Throws NullPointerException on the first null input, before any wiring starts, so no
            // partly built component is ever returned; configuration is checked first.
            Objects.requireNonNull(configuration);
            Objects.requireNonNull(context);
            Objects.requireNonNull(primaryHttpClient);
            Objects.requireNonNull(defaultHttpClient);
            Objects.requireNonNull(apiLoggerFactory);
            Objects.requireNonNull(configStore);
            Objects.requireNonNull(sessionFlowSource);
            Objects.requireNonNull(remoteLoggerFactory);
            Objects.requireNonNull(diagnosticLogger);
            Objects.requireNonNull(installDto);
            Objects.requireNonNull(authValidator);
            // The trailing null selects the public constructor overload that takes the marker.
            return new CoreComponentImpl(configuration, context, primaryHttpClient, defaultHttpClient, apiLoggerFactory,
                    configStore, sessionFlowSource, remoteLoggerFactory, diagnosticLogger, installDto, authValidator, null);
        }
    }

    public static final class CoreComponentImpl implements CoreComponent {
        /**
         * The Provider fields are raw types, so every get result is cast at its use site, and a
         * provider that yields the wrong type fails only when it is first used.
         */
        private Provider apiClientProvider;
        private Provider sessionRefreshClientProvider;
        private Provider sessionRefreshApiProvider;
        private Provider sessionRepositoryProvider;
        private Provider primaryHttpClientProvider;
        private Provider defaultHttpClientProvider;
        private Provider coroutineScopeProvider;
        private Provider authApiProvider;
        private Provider eventFlowSourceProvider;
        private Provider authenticationManagerProvider;
        private Provider configurationProvider;
        private Provider contextProvider;
        private Provider coreDatabaseProvider;
        private Provider installIdDaoProvider;
        private Provider keyStoreProvider;
        private Provider keyStoreCipherProvider;
        private Provider installIdProvider;
        private Provider contentResolverProvider;
        private Provider secureSettingsReaderProvider;
        private Provider appIdProvider;
        private Provider deviceIdDataSourceProvider;
        private Provider appInfoManagerProvider;
        private Provider sessionTokenDaoProvider;
        private Provider sessionTokenStoreProvider;
        private Provider moduleProvider;
        private final CoreComponentImpl component = this;
        /**
         * These inputs are kept for the getters that return them unchanged and for the helpers
         * that need context or authValidator; the primary client is not kept here and can only be
         * reached through primaryHttpClientProvider.
         */
        private final OkHttpClient defaultHttpClient;
        private final Context context;
        private final CmtCoreConfiguration configuration;
        private final ApiLoggerFactory apiLoggerFactory;
        private final ConfigStore configStore;
        private final SessionFlowSource sessionFlowSource;
        private final RemoteLoggerFactory remoteLoggerFactory;
        private final AuthValidator authValidator;
        private final DiagnosticLogger diagnosticLogger;
        private final InstallDto installDto;

        private CoreComponentImpl(CmtCoreConfiguration configuration, Context context, OkHttpClient primaryHttpClient,
                OkHttpClient defaultHttpClient, ApiLoggerFactory apiLoggerFactory, ConfigStore configStore,
                SessionFlowSource sessionFlowSource, RemoteLoggerFactory remoteLoggerFactory,
                DiagnosticLogger diagnosticLogger, InstallDto installDto, AuthValidator authValidator) {
            this.defaultHttpClient = defaultHttpClient;
            this.context = context;
            this.configuration = configuration;
            this.apiLoggerFactory = apiLoggerFactory;
            this.configStore = configStore;
            this.sessionFlowSource = sessionFlowSource;
            this.remoteLoggerFactory = remoteLoggerFactory;
            this.authValidator = authValidator;
            this.diagnosticLogger = diagnosticLogger;
            this.installDto = installDto;
            // initialize receives the inputs as arguments rather than reading the fields, but the
            // fields are already set before it runs.
            initialize(configuration, context, primaryHttpClient, defaultHttpClient, apiLoggerFactory, configStore,
                    sessionFlowSource, remoteLoggerFactory, diagnosticLogger, installDto, authValidator);
        }

        @Override
        public final ConfigStore getConfigStore() {
            return configStore;
        }

        public CoreComponentImpl(CmtCoreConfiguration configuration, Context context, OkHttpClient primaryHttpClient,
                OkHttpClient defaultHttpClient, ApiLoggerFactory apiLoggerFactory, ConfigStore configStore,
                SessionFlowSource sessionFlowSource, RemoteLoggerFactory remoteLoggerFactory,
                DiagnosticLogger diagnosticLogger, InstallDto installDto, AuthValidator authValidator,
                CoreComponentHolderMarker marker) {
            this(configuration, context, primaryHttpClient, defaultHttpClient, apiLoggerFactory, configStore,
                    sessionFlowSource, remoteLoggerFactory, diagnosticLogger, installDto, authValidator);
        }

        private void initialize(CmtCoreConfiguration configuration, Context context, OkHttpClient primaryHttpClient,
                OkHttpClient defaultHttpClient, ApiLoggerFactory apiLoggerFactory, ConfigStore configStore,
                SessionFlowSource sessionFlowSource, RemoteLoggerFactory remoteLoggerFactory,
                DiagnosticLogger diagnosticLogger, InstallDto installDto, AuthValidator authValidator) {
            // The scope provider is used below only by the authentication manager provider.
            this.coroutineScopeProvider = CoroutineScopeProvider.create(DispatchersProvider.create());
            // InstanceFactory wraps an existing object, so its get returns the configuration
            // passed to create.
            this.configurationProvider = InstanceFactory.create(configuration);
            this.primaryHttpClientProvider = InstanceFactory.create(primaryHttpClient);
            // DoubleCheck.provider creates the JSON module on the first get and returns that same
            // instance afterwards, including across threads.
            this.moduleProvider = DoubleCheck.provider(JsonFactory.create());
            // One cached Retrofit client, built from the configuration, the primary HTTP client
            // and the JSON module, is shared by the auth API and by the session refresh client
            // below.
            this.apiClientProvider = DoubleCheck.provider(
                    new RetrofitFactory(configurationProvider, primaryHttpClientProvider, moduleProvider));
            this.authApiProvider = DoubleCheck.provider(new AuthApiFactory(apiClientProvider));
            this.contextProvider = InstanceFactory.create(context);
            // The cast depends on contextProvider having been set to an InstanceFactory on the
            // line before; any other Provider kind here would throw ClassCastException. The
            // database is cached, so all DAOs below read from one CoreDatabase.
            this.coreDatabaseProvider = DoubleCheck.provider(new CoreDatabaseProvider((InstanceFactory) contextProvider));
            // Not wrapped in DoubleCheck, so each get creates a new DAO over the single cached
            // database.
            this.sessionTokenDaoProvider = new SessionTokenDaoFactory(coreDatabaseProvider);
            this.sessionTokenStoreProvider = new SessionRepositoryProvider(DispatchersProvider.create(), sessionTokenDaoProvider);
            this.defaultHttpClientProvider = InstanceFactory.create(defaultHttpClient);
            // The refresh client is built from the default HTTP client plus the shared Retrofit
            // client, so session refresh calls do not go through the primary client.
            this.sessionRefreshClientProvider = DoubleCheck.provider(
                    new RetrofitProvider((InstanceFactory) defaultHttpClientProvider, apiClientProvider));
            this.sessionRefreshApiProvider = DoubleCheck.provider(new SessionRefreshApiFactory(sessionRefreshClientProvider));
            // Not cached, so each get builds a new session object from the token store and the
            // cached refresh API.
            this.sessionRepositoryProvider = new SessionFactory(DispatchersProvider.create(),
                    sessionTokenStoreProvider, sessionRefreshApiProvider);
            this.eventFlowSourceProvider = DoubleCheck.provider(SharedEventFlowFactory.create());
            // Cached, so the whole component shares one authentication manager built from the
            // scope, the auth API, the session provider and the shared event flow.
            this.authenticationManagerProvider = DoubleCheck.provider(new AuthManagerProvider(
                    DispatchersProvider.create(), coroutineScopeProvider, authApiProvider, sessionRepositoryProvider,
                    eventFlowSourceProvider));
            // The install id chain runs from a DAO over the cached database, through a cached data
            // store and the store derived from it, into installIdProvider.
            this.installIdDaoProvider = new StoreDaoProvider(coreDatabaseProvider);
            this.keyStoreProvider = DoubleCheck.provider(new DataStoreFactory(contextProvider));
            this.keyStoreCipherProvider = DoubleCheck.provider(new SessionDataStoreProvider(keyStoreProvider));
            this.installIdProvider = new SessionRepositoryFactory(installIdDaoProvider, keyStoreCipherProvider);
            // One ContentResolverFactory instance is used both as the content resolver provider
            // and as the input of the secure settings reader factory.
            ContentResolverFactory contentResolverFactory = new ContentResolverFactory(contextProvider);
            this.contentResolverProvider = contentResolverFactory;
            this.secureSettingsReaderProvider = new SecureSettingsReaderFactory(contentResolverFactory);
            this.appIdProvider = new AppIdProvider(contextProvider);
            this.deviceIdDataSourceProvider = new DeviceIdSourceFactory(CoroutineModule.create(),
                    secureSettingsReaderProvider, appIdProvider);
            // Cached, so the app info manager and the install id and device id sources it holds
            // are created once per component.
            this.appInfoManagerProvider = DoubleCheck.provider(new AppInfoProvider(DispatchersProvider.create(),
                    installIdProvider, deviceIdDataSourceProvider));
        }

        /**
         * Builds a new TokenSource on each call directly from static provider methods, not from
         * deviceIdDataSourceProvider, so it is a separate instance from the one held by the cached
         * app info manager.
         */
        private TokenSource deviceIdDataSource() {
            return DeviceIdSourceFactory.createSessionState(CoroutineModule.provideDispatcher(), secureSettingsReader(),
                    AppIdProvider.getAppId(context));
        }

        private DeviceIdMigrationImpl installIdMigration() {
            // The two preference stores are passed in a fixed order, CMT prefs first and then
            // persisted prefs; both are SharedPreferences, so swapping them would still compile.
            // The session DAO comes from the cached database and the store from the cached
            // keystore chain.
            return new DeviceIdMigrationImpl(PrefsModule.Companion.provideCmtPrefs(context),
                    PrefsModule.Companion.providePersistedPrefs(context), SessionDaoProvider.provideSessionDao((CoreDatabase) coreDatabaseProvider.get()),
                    (SessionTokenStore) keyStoreCipherProvider.get(), DispatchersProvider.provideDispatcher());
        }

        /**
         * Pairs a fresh device id source with the cached app info manager on each call.
         */
        private DeviceIdUsageLoggerImpl sessionSyncer() {
            return new DeviceIdUsageLoggerImpl(deviceIdDataSource(), (AppInfoManager) appInfoManagerProvider.get());
        }

        private DriveWellSessionMigration sessionTokenMigration() {
            // Gets a new session token DAO and a new AesKeystoreDecryptor on each call.
            return new DriveWellSessionMigration(sessionTokenDao(), PrefsModule.Companion.provideCmtPrefs(context),
                    new AesKeystoreDecryptor(), DispatchersProvider.provideDispatcher());
        }

        private String appId() {
            return AppIdProvider.getAppId(context);
        }

        private SecureSettingsReader secureSettingsReader() {
            return SecureSettingsReaderFactory.newInstance(ContentResolverFactory.provideContentResolver(context));
        }

        private SessionMigratorImpl sessionMigrator() {
            // Each call builds both migrations and a further DAO, so the migrator and its two
            // migrations hold separate DAO objects over the same cached database.
            return new SessionMigratorImpl(sessionTokenMigration(), installIdMigration(), sessionTokenDao(),
                    DispatchersProvider.provideDispatcher());
        }

        private SharedPreferences appPreferences() {
            return PrefsModule.Companion.providePersistedPrefs(context);
        }

        private SharedPreferences securePreferences() {
            return PrefsModule.Companion.provideCmtPrefs(context);
        }

        private SessionActivatorImpl sessionEventSender() {
            // Creates a new Session on each call but always uses the one cached authentication
            // manager.
            return new SessionActivatorImpl(sessionRepository(), (AuthenticationManager) authenticationManagerProvider.get());
        }

        private Session sessionRepository() {
            // Builds the same kind of object as sessionRepositoryProvider, but by hand: a new
            // token store and DAO on each call, sharing the cached refresh API.
            return new Session(DispatchersProvider.provideDispatcher(), sessionTokenStore(),
                    (SessionRefreshApi) sessionRefreshApiProvider.get());
        }

        private SessionTokenDao sessionTokenDao() {
            // The first call of any DAO helper triggers creation of the cached database through
            // its DoubleCheck provider.
            return SessionTokenDaoFactory.provideSessionTokenDao((CoreDatabase) coreDatabaseProvider.get());
        }

        private SessionTokenRepositoryImpl sessionTokenStore() {
            return new SessionTokenRepositoryImpl(DispatchersProvider.provideDispatcher(), sessionTokenDao());
        }

        private CmtIdProviderAdapter idProviderAdapter() {
            // Combines the cached authentication and app info managers with the authValidator
            // passed to create.
            return new CmtIdProviderAdapter((AuthenticationManager) authenticationManagerProvider.get(),
                    (AppInfoManager) appInfoManagerProvider.get(), authValidator);
        }

        private ContentResolver contentResolver() {
            return ContentResolverFactory.provideContentResolver(context);
        }

        private InstallIdDao installIdDao() {
            return StoreDaoProvider.provideStoreDao((CoreDatabase) coreDatabaseProvider.get());
        }

        @Override
        public final ApiLoggerFactory getEventLogger() {
            return apiLoggerFactory;
        }

        @Override
        public final SessionClearer getSessionMigrator() {
            return sessionMigrator();
        }

        @Override
        public final AppInfoManager getAppInfo() {
            return (AppInfoManager) appInfoManagerProvider.get();
        }

        @Override
        public final OkHttpClient getOkHttpClient() {
            // Only the default client is exposed here, after ClientValidatorProvider.checkClient;
            // the primary client stays inside the Retrofit wiring.
            return ClientValidatorProvider.checkClient(defaultHttpClient);
        }

        @Override
        public final CmtCoreConfiguration getConfiguration() {
            return configuration;
        }

        @Override
        public final EventSender getSessionStateManager() {
            return sessionEventSender();
        }

        @Override
        public final Context getContext() {
            return context;
        }

        @Override
        public final AuthenticationManager getAuthenticationManager() {
            return (AuthenticationManager) authenticationManagerProvider.get();
        }

        @Override
        public final EventFlowSource<AuthUserProfile> getLocationSettings() {
            // An unchecked cast from the raw provider; it holds only because
            // eventFlowSourceProvider is built by SharedEventFlowFactory.
            return (EventFlowSource<AuthUserProfile>) eventFlowSourceProvider.get();
        }

        @Override
        public final SessionFlowSource getAppLifecycle() {
            return sessionFlowSource;
        }

        @Override
        public final RemoteLoggerFactory getInternalApi() {
            return remoteLoggerFactory;
        }

        @Override
        public final DiagnosticLogger getTaskDispatcher() {
            return diagnosticLogger;
        }

        @Override
        public final IdProvider getCoreApiBridge() {
            // Wraps a new adapter on each call through the InternalApiModule singleton.
            return InternalApiModule.INSTANCE.provideIdProvider(idProviderAdapter());
        }

        @Override
        public final InstallDto getSdkSettings() {
            return installDto;
        }

        @Override
        public final SessionRepository getSessionManager() {
            // Two calls return different Session objects that are built over the same cached
            // database and the same refresh API.
            return sessionRepository();
        }

        @Override
        public final SessionSyncer getSettingsManager() {
            return sessionSyncer();
        }
    }
}
