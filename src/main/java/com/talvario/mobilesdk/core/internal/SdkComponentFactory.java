/*
 * Hand-wired object graph implementing CoreComponent. create returns a builder, and build
 * null-checks its three arguments and constructs CoreComponentImpl. The constructor stores those
 * arguments, then initialize chains providers, each built from ones set earlier. Providers wrapped
 * in DoubleCheck give one shared instance per component, such as the base and authenticated HTTP
 * clients. Accessors either read those providers or build a new object on each call.
 */
package com.talvario.mobilesdk.core.internal;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import com.talvario.mobilesdk.core.api.CmtCoreConfiguration;
import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager;
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.mobilesdk.core.internal.apilog.ApiLogFactory;
import com.talvario.mobilesdk.core.internal.network.LongEventFlowFactory;
import com.talvario.mobilesdk.core.internal.network.common.interceptor.ServerErrorInterceptorFactory;
import com.talvario.mobilesdk.core.internal.sdkversion.SdkVersionRegistryFactory;
import com.talvario.mobilesdk.core.internal.util.LocaleProviderFactory;
import com.talvario.mobilesdk.internalcoreapi.internal.DiagnosticLogger;
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.internalcoreapi.internal.InstallDto;
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLoggerFactory;

import okhttp3.OkHttpClient;

public final class SdkComponentFactory {
    /**
     * Holds only static entry points and is never instantiated.
     */
    private SdkComponentFactory() {
    }

    public static CoreComponent.Builder create() {
        return new BuilderImpl();
    }

    /**
     * Constructed only through create, since its constructor is private.
     */
    public static final class BuilderImpl implements CoreComponent.Builder {
        private BuilderImpl() {
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent.Builder
        public CoreComponent build(Context context, CmtCoreConfiguration configuration, AuthInitializer onInitialized) {
            // getClass on a null reference throws NullPointerException, so a missing argument
            // fails here before any wiring starts.
            context.getClass();
            configuration.getClass();
            onInitialized.getClass();
            return new CoreComponentImpl(context, configuration, onInitialized);
        }
    }

    public static final class CoreComponentImpl implements CoreComponent {
        private Provider appInfoManagerProvider;
        private Provider authInitializerProvider;
        private Provider authHeadersInterceptorProvider;
        private Provider authenticatedHttpClientProvider;
        private Provider authenticationManagerProvider;
        private Provider configurationProvider;
        private Provider contextProvider;
        private Provider interceptorClientProvider;
        private Provider interceptorProvider;
        private Provider okHttpClientProvider;
        private Provider packageInfoProvider;
        private Provider packageVersionInfoProvider;
        private Provider sdkInfoProvider;
        private Provider sdkVersionProvider;
        private Provider serverTimeInterceptorProvider;
        private Provider serviceClientProvider;
        private Provider sessionFlowSourceProvider;
        private Provider sessionManagerProvider;
        private Provider sessionTokenDaoProvider;
        private Provider staticSingletonProvider;
        private final CoreComponentImpl self;
        /**
         * Kept as fields so the create helpers and direct accessors can use these values without
         * going through providers.
         */
        private final AuthInitializer authInitializer;
        private final CmtCoreConfiguration configuration;
        private final Context context;

        private CoreComponentImpl(Context context, CmtCoreConfiguration configuration, AuthInitializer onInitialized) {
            this.self = this;
            this.authInitializer = onInitialized;
            this.configuration = configuration;
            this.context = context;
            // Runs after the fields are set; initialize takes the same three values as parameters.
            initialize(context, configuration, onInitialized);
        }

        private ApiLoggerProvider createApiLoggerProvider() {
            return new ApiLoggerProvider(new ApiLoggerFactory());
        }

        private InitAwaitAuthUserProfileManager createAuthUserProfileManager() {
            // Each call builds a new instance around the same AuthInitializer.
            return new InitAwaitAuthUserProfileManager(this.authInitializer);
        }

        private InitAwaitCmtIdProvider createCmtIdProvider() {
            // Each call pairs the AuthInitializer with a new NotAuthenticatedValidator.
            return new InitAwaitCmtIdProvider(this.authInitializer, new NotAuthenticatedValidator());
        }

        private InitAwaitSessionActivator createSessionActivator() {
            return new InitAwaitSessionActivator(this.authInitializer);
        }

        private InitAwaitSessionManager createSessionManager() {
            return new InitAwaitSessionManager(this.authInitializer);
        }

        /**
         * Order matters because each provider is built from fields assigned above it. A provider
         * created before its input would capture null. For example, sdkInfoProvider needs
         * configurationProvider, packageVersionInfoProvider and sdkVersionProvider to exist first.
         */
        private void initialize(Context context, CmtCoreConfiguration configuration, AuthInitializer onInitialized) {
            // InstanceFactory wraps a fixed value, so every get returns the configuration passed
            // to build.
            this.configurationProvider = InstanceFactory.create(configuration);
            Provider initializerInstance = InstanceFactory.create(onInitialized);
            this.authInitializerProvider = initializerInstance;
            this.sessionManagerProvider = new SessionManagerProvider(initializerInstance);
            Provider contextInstance = InstanceFactory.create(context);
            this.contextProvider = contextInstance;
            PackageInfoProvider packageInfoProvider = new PackageInfoProvider(contextInstance);
            this.packageInfoProvider = packageInfoProvider;
            this.packageVersionInfoProvider = new PackageVersionInfoFactory(packageInfoProvider);
            // Memoized by DoubleCheck, so getConfigStore and SdkInfoProvider see the same registry
            // instance.
            this.sdkVersionProvider = DoubleCheck.provider(SdkVersionRegistryFactory.create());
            // Combines the configuration, the holder-shared SdkVersionProvider, the app's version
            // name and the memoized registry.
            SdkInfoProvider sdkInfoProvider = new SdkInfoProvider(this.configurationProvider, SdkVersionProvider.create(), this.packageVersionInfoProvider, this.sdkVersionProvider);
            this.sdkInfoProvider = sdkInfoProvider;
            InterceptorProvider interceptorProvider = new InterceptorProvider(this.configurationProvider, this.sessionManagerProvider, sdkInfoProvider, LocaleProviderFactory.create());
            this.interceptorProvider = interceptorProvider;
            // One base client per component; both derived clients below are built from this same
            // memoized provider.
            this.okHttpClientProvider = DoubleCheck.provider(new OkHttpClientProvider(this.configurationProvider, interceptorProvider));
            // ServerErrorInterceptorFactory.create() is called here and again for the authenticated
            // client, giving two separate references.
            this.interceptorClientProvider = DoubleCheck.provider(new InterceptorClientProvider(this.okHttpClientProvider, ServerErrorInterceptorFactory.create()));
            // Built from the AuthInitializer provider and used only as input to the auth-headers
            // interceptor.
            ServiceClientProvider serviceClientProvider = new ServiceClientProvider(this.authInitializerProvider);
            this.serviceClientProvider = serviceClientProvider;
            this.authHeadersInterceptorProvider = new AuthHeadersInterceptorProvider(serviceClientProvider);
            // Memoized, so the server-time interceptor and getSessionFlowSource share one flow
            // instance.
            Provider sessionFlowSource = DoubleCheck.provider(LongEventFlowFactory.create());
            this.sessionFlowSourceProvider = sessionFlowSource;
            this.serverTimeInterceptorProvider = new ServerTimeInterceptorProvider(sessionFlowSource);
            // Stacks auth headers, a server-error interceptor and server-time handling on the
            // shared base client, and is memoized like the base.
            this.authenticatedHttpClientProvider = DoubleCheck.provider(new AuthenticatedHttpClientProvider(this.okHttpClientProvider, this.authHeadersInterceptorProvider, ServerErrorInterceptorFactory.create(), this.serverTimeInterceptorProvider));
            this.sessionTokenDaoProvider = new SessionTokenDaoProvider(this.authInitializerProvider);
            // One shared instance used both by the authentication manager and, cast to
            // CrashTriageRepository, by getEventSender.
            this.staticSingletonProvider = DoubleCheck.provider(StaticSingletonProvider.getInstance());
            this.authenticationManagerProvider = DoubleCheck.provider(new AuthenticationManagerProvider(this.sessionTokenDaoProvider, ApiLogFactory.getInstance(), this.staticSingletonProvider, GlobalScopeProvider.create()));
            // Built from the session manager provider and the ApiLogFactory instance, and memoized
            // so getAppInfo always returns the same manager.
            this.appInfoManagerProvider = DoubleCheck.provider(new AppInfoManagerProvider(this.sessionManagerProvider, ApiLogFactory.getInstance()));
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public ApiLoggerFactory getEventLogger() {
            // Not memoized: each call returns a new ApiLoggerFactory.
            return new ApiLoggerFactory();
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public AppInfoManager getAppInfo() {
            return (AppInfoManager) this.appInfoManagerProvider.get();
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public OkHttpClient getFusedLocationClient() {
            // Returns the memoized client that has the server-error interceptor but no auth
            // headers.
            return (OkHttpClient) this.interceptorClientProvider.get();
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public OkHttpClient getOkHttpClient() {
            // Returns the memoized client that carries auth headers.
            return (OkHttpClient) this.authenticatedHttpClientProvider.get();
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public DiagnosticLogger getDiagnosticLogger() {
            // New instance on every call.
            return new LogDelegate();
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public AuthenticationManager getAuthenticationManager() {
            return (AuthenticationManager) this.authenticationManagerProvider.get();
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public InstallDto getInstallDto() {
            // New instance on every call.
            return new ErrorMapper();
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public ConfigStore getConfigStore() {
            // Same memoized registry used by SdkInfoProvider, cast to ConfigStore.
            return (ConfigStore) this.sdkVersionProvider.get();
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public AuthValidator getAuthValidator() {
            return new NotAuthenticatedValidator();
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public SessionRepository getSessionRepository() {
            // New InitAwaitSessionManager on each call; it is separate from the memoized-free
            // sessionManagerProvider used in wiring.
            return createSessionManager();
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public EventFlowSource getEventFlowSource() {
            return createAuthUserProfileManager();
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public RemoteLoggerFactory getRemoteLoggerFactory() {
            return createApiLoggerProvider();
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public CmtCoreConfiguration getConfiguration() {
            // Returns the exact configuration passed to build.
            return this.configuration;
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public SessionFlowSource getSessionFlowSource() {
            // Same instance the server-time interceptor was built with.
            return (SessionFlowSource) this.sessionFlowSourceProvider.get();
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public IdProvider getIdProvider() {
            return createCmtIdProvider();
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public EventSender getEventSender() {
            // Each call wraps a new session activator and logger factory, together with the shared
            // static singleton, through decorateSender.
            return EventSenderProvider.decorateSender(createSessionActivator(), new ApiLoggerFactory(), (CrashTriageRepository) this.staticSingletonProvider.get());
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public Context getContext() {
            return this.context;
        }
    }
}
