/*
 * Builds the crash feature's object graph from nine outside dependencies. createComponentFactory
 * returns a stateless factory whose createComponent rejects null inputs and constructs a
 * CrashComponentImpl. The component keeps the inputs and returns them from plain getters. During
 * construction it wires a small provider chain: CrashManager and CrashSettingsManager sit behind
 * DoubleCheck, so each is built on first request and then reused by that component. Triage,
 * roadside and the refreshable config are built fresh on every getter call, each around the same
 * CrashEventHandler.
 */
package com.talvario.mobilesdk.crash.internal;

import android.content.Context;

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager;
import com.talvario.mobilesdk.crash.api.crashtriage.CrashTriageManager;
import com.talvario.mobilesdk.crash.api.roadside.RoadsideServiceManager;
import com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager;
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.internalcoreapi.internal.InstallDto;
import com.talvario.mobilesdk.internalcoreapi.internal.PushDispatcher;
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLoggerFactory;

import app.events.StatusFlowProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CrashComponentFactory {
    private CrashComponentFactory() {
    }

    /**
     * Returns a new factory on each call, but the factory holds no fields, so any instance behaves
     * the same.
     */
    public static CrashComponent.CrashComponentFactory createComponentFactory() {
        return new CrashComponentFactoryImpl();
    }

    public static final class CrashComponentFactoryImpl implements CrashComponent.CrashComponentFactory {
        private CrashComponentFactoryImpl() {
        }

        @Override // com.talvario.mobilesdk.crash.internal.CrashComponent.CrashComponentFactory
        public CrashComponent createComponent(CrashEventHandler crashEventHandler, CrashConfiguration crashConfiguration, IdProvider idProvider, PushDispatcher deviceInfo, RemoteLoggerFactory remoteLoggerFactory, InstallDto coreSensors, StatusFlowProvider coreCrashStore, Context context, OkHttpClient httpClient) {
            // Calling getClass() on a null argument throws NullPointerException, so a missing
            // dependency fails here, before the component exists. The checks run in parameter
            // order, so the first null in that order is the one reported.
            crashEventHandler.getClass();
            crashConfiguration.getClass();
            idProvider.getClass();
            deviceInfo.getClass();
            remoteLoggerFactory.getClass();
            coreSensors.getClass();
            coreCrashStore.getClass();
            context.getClass();
            httpClient.getClass();
            return new CrashComponentImpl(crashEventHandler, crashConfiguration, idProvider, deviceInfo, remoteLoggerFactory, coreSensors, coreCrashStore, context, httpClient);
        }
    }

    public static final class CrashComponentImpl implements CrashComponent {
        /**
         * Wraps the same CrashEventHandler held in config. It is assigned only in initProviders,
         * which is why it is not final.
         */
        private Provider<CrashEventHandler> configProvider;
        /**
         * Every InitAwait source built by the private create methods receives this handler.
         */
        private final CrashEventHandler config;
        /**
         * Passed as the second argument to the triage and roadside provider methods. It is also
         * wrapped as coreProvider for both cached managers.
         */
        private final RemoteLoggerFactory core;
        /**
         * Field names do not match the getters: appDetails is returned by getCrashDispatcher,
         * platform by getCoreDataStore, deviceInfo by getCorePreferences, sensors by
         * getCoreSensors and crashStore by getStatusFlowProvider.
         */
        private final CrashConfiguration appDetails;
        private final IdProvider platform;
        private final PushDispatcher deviceInfo;
        private final InstallDto sensors;
        private final StatusFlowProvider crashStore;
        private final CrashComponentImpl self;
        private final Context context;
        private final OkHttpClient httpClient;
        private Provider<CrashManager> crashManagerProvider;
        private Provider<RemoteLoggerFactory> coreProvider;
        private Provider<CrashSettingsManager> settingsManagerProvider;
        private Provider<CrashManager> repositoryProvider;
        private Provider impactProvider;

        @Override // com.talvario.mobilesdk.crash.internal.CrashComponent
        public RoadsideServiceManager getRoadsideServiceManager() {
            // Nothing here is cached. Each call builds a new InitAwaitRoadsideServiceManager over
            // config, with a new RoadsideServicesImpl2 holding new EMS and tow sources, then hands
            // it and core to the provider method.
            return RoadsideServiceManagerProvider.provideRoadsideServiceManager(createRoadsideServiceManagerSource(), this.core);
        }

        @Override // com.talvario.mobilesdk.crash.internal.CrashComponent
        public CrashSettingsManager getCrashSettingsManager() {
            // DoubleCheck makes every call after the first return the same settings manager for
            // this component.
            return this.settingsManagerProvider.get();
        }

        @Override // com.talvario.mobilesdk.crash.internal.CrashComponent
        public CrashTriageManager getCrashTriageManager() {
            // Each call builds a new InitAwaitCrashTriageManager, so two calls may return
            // different managers.
            return CrashTriageManagerFactory.provideCrashTriageManager(createTriageDataSource(), this.core);
        }

        @Override // com.talvario.mobilesdk.crash.internal.CrashComponent
        public CrashManager getCrashManager() {
            // Cached like the settings manager: it is built on the first call and shared by all
            // later calls.
            return this.crashManagerProvider.get();
        }

        @Override // com.talvario.mobilesdk.crash.internal.CrashComponent
        public CrashSettingsRefreshable getCrashConfig() {
            // Builds a new InitAwaitDailyRefresh on every call.
            return createApiClient();
        }

        @Override // com.talvario.mobilesdk.crash.internal.CrashComponent
        public IdProvider getCoreDataStore() {
            return this.platform;
        }

        @Override // com.talvario.mobilesdk.crash.internal.CrashComponent
        public PushDispatcher getCorePreferences() {
            return this.deviceInfo;
        }

        @Override // com.talvario.mobilesdk.crash.internal.CrashComponent
        public RemoteLoggerFactory getCoreStorage() {
            return this.core;
        }

        @Override // com.talvario.mobilesdk.crash.internal.CrashComponent
        public InstallDto getCoreSensors() {
            return this.sensors;
        }

        @Override // com.talvario.mobilesdk.crash.internal.CrashComponent
        public StatusFlowProvider getStatusFlowProvider() {
            return this.crashStore;
        }

        @Override // com.talvario.mobilesdk.crash.internal.CrashComponent
        public OkHttpClient getHttpClient() {
            return this.httpClient;
        }

        @Override // com.talvario.mobilesdk.crash.internal.CrashComponent
        public Context getContext() {
            return this.context;
        }

        @Override // com.talvario.mobilesdk.crash.internal.CrashComponent
        public CrashConfiguration getCrashDispatcher() {
            return this.appDetails;
        }

        private InitAwaitDailyRefresh createApiClient() {
            return new InitAwaitDailyRefresh(this.config);
        }

        private InitAwaitCrashTriageManager createTriageDataSource() {
            return new InitAwaitCrashTriageManager(this.config);
        }

        private RoadsideServicesImpl2 createRoadsideServices() {
            // The EMS source is built first and passed first, matching the RoadsideServicesImpl2
            // constructor's (ems, tow) order.
            return new RoadsideServicesImpl2(createEmsDataSource(), createTowDataSource());
        }

        private InitAwaitRoadsideServiceManager createRoadsideServiceManagerSource() {
            return new InitAwaitRoadsideServiceManager(this.config, createRoadsideServices());
        }

        private InitAwaitTowService createTowDataSource() {
            return new InitAwaitTowService(this.config);
        }

        private InitAwaitEmsService createEmsDataSource() {
            return new InitAwaitEmsService(this.config);
        }

        private CrashComponentImpl(CrashEventHandler crashEventHandler, CrashConfiguration crashConfiguration, IdProvider idProvider, PushDispatcher deviceInfo2, RemoteLoggerFactory remoteLoggerFactory, InstallDto coreSensors, StatusFlowProvider coreCrashStore, Context context2, OkHttpClient httpClient2) {
            this.self = this;
            this.config = crashEventHandler;
            this.core = remoteLoggerFactory;
            this.appDetails = crashConfiguration;
            this.platform = idProvider;
            this.deviceInfo = deviceInfo2;
            this.sensors = coreSensors;
            this.crashStore = coreCrashStore;
            this.context = context2;
            this.httpClient = httpClient2;
            // initProviders reads only its parameters and the provider fields it sets itself, so
            // it could run before the field assignments above. It must run inside the constructor,
            // because the getters that call get() would otherwise hit null providers.
            initProviders(crashEventHandler, crashConfiguration, idProvider, deviceInfo2, remoteLoggerFactory, coreSensors, coreCrashStore, context2, httpClient2);
        }

        private void initProviders(CrashEventHandler crashEventHandler, CrashConfiguration crashConfiguration, IdProvider idProvider, PushDispatcher deviceInfo2, RemoteLoggerFactory remoteLoggerFactory, InstallDto coreSensors, StatusFlowProvider coreCrashStore, Context context2, OkHttpClient httpClient2) {
            // Must be created first: repositoryProvider and impactProvider both capture it. Built
            // any later, they would hold null.
            this.configProvider = InstanceFactory.create(crashEventHandler);
            // Not wrapped in DoubleCheck, so each get() on it asks CrashUploaderFactory again. It
            // is read only once, when the cached crash manager is first built.
            this.repositoryProvider = new CrashUploaderFactory(this.configProvider);
            // Must exist before either DoubleCheck wrapper below captures it.
            this.coreProvider = InstanceFactory.create(remoteLoggerFactory);
            // MainDispatcherProvider.create() returns a shared singleton, so both managers receive
            // their scope from the same factory.
            this.crashManagerProvider = DoubleCheck.provider(new CrashManagerFactory(this.repositoryProvider, this.coreProvider, MainDispatcherProvider.create()));
            // A raw Provider that feeds only the settings manager factory on the next line.
            this.impactProvider = new RoadsideServiceProviderFactory(this.configProvider);
            this.settingsManagerProvider = DoubleCheck.provider(new CrashSettingsManagerFactory(this.impactProvider, this.coreProvider, MainDispatcherProvider.create()));
        }
    }
}
