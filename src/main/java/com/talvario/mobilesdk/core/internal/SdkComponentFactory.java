package com.talvario.mobilesdk.core.internal;

import android.content.Context;

import binding.BindingProvider;
import binding.InstanceFactory;
import binding.SingletonProvider;

import com.talvario.mobilesdk.core.api.CmtCoreConfiguration;
import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager;
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.mobilesdk.core.internal.apilog.ApiLogFactory;
import com.talvario.mobilesdk.core.internal.network.SessionFlowSourceFactory;
import com.talvario.mobilesdk.core.internal.network.common.interceptor.SharedInterceptorFactory;
import com.talvario.mobilesdk.core.internal.sdkversion.ConfigStoreFactory;
import com.talvario.mobilesdk.core.internal.util.UtilInstanceFactory;
import com.talvario.mobilesdk.internalcoreapi.internal.DiagnosticLogger;
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.internalcoreapi.internal.InstallDto;
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLoggerFactory;

import okhttp3.OkHttpClient;

/**
 * Only static entry points; the private constructor stops instances from being made.
 */
public final class SdkComponentFactory {
    private SdkComponentFactory() {
    }

    public static CoreComponent.Builder create() {
        return new BuilderImpl();
    }

    public static final class BuilderImpl implements CoreComponent.Builder {
        private BuilderImpl() {
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent.Builder
        public CoreComponent build(Context context, CmtCoreConfiguration configuration, AuthInitializer onInitialized) {
            // getClass() throws NullPointerException on a null argument, so a bad build fails
            // before any binding is made.
            context.getClass();
            configuration.getClass();
            onInitialized.getClass();
            return new CoreComponentImpl(context, configuration, onInitialized);
        }
    }

    public static final class CoreComponentImpl implements CoreComponent {
        private BindingProvider appInfoManagerProvider;
        private BindingProvider authInitializerProvider;
        private BindingProvider authHeadersInterceptorProvider;
        private BindingProvider authenticatedHttpClientProvider;
        private BindingProvider authenticationManagerProvider;
        private BindingProvider configurationProvider;
        private BindingProvider contextProvider;
        private BindingProvider interceptorClientProvider;
        private BindingProvider interceptorProvider;
        private BindingProvider okHttpClientProvider;
        private BindingProvider packageInfoProvider;
        private BindingProvider packageVersionInfoProvider;
        private BindingProvider sdkInfoProvider;
        private BindingProvider sdkVersionProvider;
        private BindingProvider serverTimeInterceptorProvider;
        private BindingProvider serviceClientProvider;
        private BindingProvider sessionFlowSourceProvider;
        private BindingProvider sessionManagerProvider;
        private BindingProvider sessionTokenDaoProvider;
        private BindingProvider staticSingletonProvider;
        private final CoreComponentImpl self;
        private final AuthInitializer authInitializer;
        private final CmtCoreConfiguration configuration;
        private final Context context;

        private CoreComponentImpl(Context context, CmtCoreConfiguration configuration, AuthInitializer onInitialized) {
            this.self = this;
            this.authInitializer = onInitialized;
            this.configuration = configuration;
            this.context = context;
            // Fields are set first. The create* helpers used by the getters read authInitializer
            // from them.
            initialize(context, configuration, onInitialized);
        }

        private ApiLoggerProvider createApiLoggerProvider() {
            return new ApiLoggerProvider(new ApiLoggerFactory());
        }

        private InitAwaitAuthUserProfileManager createAuthUserProfileManager() {
            return new InitAwaitAuthUserProfileManager(this.authInitializer);
        }

        private InitAwaitCmtIdProvider createCmtIdProvider() {
            return new InitAwaitCmtIdProvider(this.authInitializer, new NotAuthenticatedValidator());
        }

        private InitAwaitSessionActivator createSessionActivator() {
            return new InitAwaitSessionActivator(this.authInitializer);
        }

        private InitAwaitSessionManager createSessionManager() {
            return new InitAwaitSessionManager(this.authInitializer);
        }

        /**
         * The order matters. Each provider is built from fields assigned above it, so moving a
         * line above its inputs would hand it a null field.
         */
        private void initialize(Context context, CmtCoreConfiguration configuration, AuthInitializer onInitialized) {
            this.configurationProvider = InstanceFactory.of(configuration);
            BindingProvider initializerInstance = InstanceFactory.of(onInitialized);
            this.authInitializerProvider = initializerInstance;
            this.sessionManagerProvider = new SessionManagerProvider(initializerInstance);
            BindingProvider contextInstance = InstanceFactory.of(context);
            this.contextProvider = contextInstance;
            PackageInfoProvider packageInfoProvider = new PackageInfoProvider(contextInstance);
            this.packageInfoProvider = packageInfoProvider;
            this.packageVersionInfoProvider = new PackageVersionInfoFactory(packageInfoProvider);
            // The bindings wrapped in SingletonProvider are shared by every getter. The others are
            // passed to their dependents unwrapped.
            this.sdkVersionProvider = SingletonProvider.wrap(ConfigStoreFactory.create());
            SdkInfoProvider sdkInfoProvider = new SdkInfoProvider(this.configurationProvider, SdkVersionProvider.create(), this.packageVersionInfoProvider, this.sdkVersionProvider);
            this.sdkInfoProvider = sdkInfoProvider;
            InterceptorProvider interceptorProvider = new InterceptorProvider(this.configurationProvider, this.sessionManagerProvider, sdkInfoProvider, UtilInstanceFactory.create());
            this.interceptorProvider = interceptorProvider;
            // The base client. The interceptor client and the authenticated client are both built
            // from this one provider.
            this.okHttpClientProvider = SingletonProvider.wrap(new OkHttpClientProvider(this.configurationProvider, interceptorProvider));
            // SharedInterceptorFactory.create() is called here and again for the authenticated
            // client, giving two separate references.
            this.interceptorClientProvider = SingletonProvider.wrap(new InterceptorClientProvider(this.okHttpClientProvider, SharedInterceptorFactory.create()));
            ServiceClientProvider serviceClientProvider = new ServiceClientProvider(this.authInitializerProvider);
            this.serviceClientProvider = serviceClientProvider;
            this.authHeadersInterceptorProvider = new AuthHeadersInterceptorProvider(serviceClientProvider);
            BindingProvider sessionFlowSource = SingletonProvider.wrap(SessionFlowSourceFactory.create());
            this.sessionFlowSourceProvider = sessionFlowSource;
            this.serverTimeInterceptorProvider = new ServerTimeInterceptorProvider(sessionFlowSource);
            // Built from the base client together with the auth-headers, shared and server-time
            // interceptor providers.
            this.authenticatedHttpClientProvider = SingletonProvider.wrap(new AuthenticatedHttpClientProvider(this.okHttpClientProvider, this.authHeadersInterceptorProvider, SharedInterceptorFactory.create(), this.serverTimeInterceptorProvider));
            this.sessionTokenDaoProvider = new SessionTokenDaoProvider(this.authInitializerProvider);
            this.staticSingletonProvider = SingletonProvider.wrap(StaticSingletonProvider.getInstance());
            // Gets the shared StaticSingleton binding, the same one getEventSender() reads.
            this.authenticationManagerProvider = SingletonProvider.wrap(new AuthenticationManagerProvider(this.sessionTokenDaoProvider, ApiLogFactory.getInstance(), this.staticSingletonProvider, DispatcherProvider3.create()));
            this.appInfoManagerProvider = SingletonProvider.wrap(new AppInfoManagerProvider(this.sessionManagerProvider, ApiLogFactory.getInstance()));
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public ApiLoggerFactory getEventLogger() {
            return new ApiLoggerFactory();
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public AppInfoManager getAppInfo() {
            return (AppInfoManager) this.appInfoManagerProvider.get();
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public OkHttpClient getFusedLocationClient() {
            // Returns the interceptor client, not the authenticated client from getOkHttpClient().
            return (OkHttpClient) this.interceptorClientProvider.get();
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public OkHttpClient getOkHttpClient() {
            // Returns the shared authenticated client, built once through SingletonProvider.
            return (OkHttpClient) this.authenticatedHttpClientProvider.get();
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public DiagnosticLogger getDiagnosticLogger() {
            // A new instance on every call.
            return new LogDelegate();
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public AuthenticationManager getAuthenticationManager() {
            return (AuthenticationManager) this.authenticationManagerProvider.get();
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public InstallDto getInstallDto() {
            // A new instance on every call.
            return new ErrorMapper();
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public ConfigStore getConfigStore() {
            return (ConfigStore) this.sdkVersionProvider.get();
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public AuthValidator getAuthValidator() {
            // A new instance on every call.
            return new NotAuthenticatedValidator();
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public SessionRepository getSessionRepository() {
            // Each call builds a new wrapper around the one AuthInitializer given to build().
            return createSessionManager();
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public EventFlowSource getEventFlowSource() {
            // Each call builds a new wrapper around the one AuthInitializer given to build().
            return createAuthUserProfileManager();
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public RemoteLoggerFactory getRemoteLoggerFactory() {
            // A new provider and logger factory on every call.
            return createApiLoggerProvider();
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public CmtCoreConfiguration getConfiguration() {
            // Returns exactly the configuration given to build().
            return this.configuration;
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public SessionFlowSource getSessionFlowSource() {
            return (SessionFlowSource) this.sessionFlowSourceProvider.get();
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public IdProvider getIdProvider() {
            // Each call builds a new wrapper around the same AuthInitializer and a new validator.
            return createCmtIdProvider();
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public EventSender getEventSender() {
            // Wraps a new session activator with a new ApiLoggerFactory and the shared
            // StaticSingleton.
            return EventSenderProvider.decorateSender(createSessionActivator(), new ApiLoggerFactory(), (StaticSingleton) this.staticSingletonProvider.get());
        }

        @Override // com.talvario.mobilesdk.core.internal.CoreComponent
        public Context getContext() {
            // Returns exactly the Context given to build().
            return this.context;
        }
    }
}
