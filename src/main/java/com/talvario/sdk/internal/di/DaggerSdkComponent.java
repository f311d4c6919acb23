/*
 * Builds and holds the SDK's object graph. A factory takes the application Context and the
 * ServiceConfiguration, and the component wires its providers from them in two initialization
 * passes, then hands out objects through its getter methods. Providers wrapped in DoubleCheck
 * build their object lazily on the first get and return that same object for the component's
 * lifetime, so every getter and every dependent provider shares it. Unwrapped providers, and the
 * private helper methods that call constructors directly, are not cached here, so callers draw
 * shared state only from the memoized providers those objects read.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvario.mobilesdk.core.api.CmtCore;
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.mobilesdk.core.internal.CoreSdkVersions;
import com.talvario.mobilesdk.core.internal.CoreFacade;
import com.talvario.mobilesdk.core.internal.SessionFlowSource;
import com.talvario.mobilesdk.core.internal.EventSender;
import com.talvario.mobilesdk.crash.internal.CrashSdk;
import com.talvario.sdk.BtScan8Bootstrapper_Factory;
import com.talvario.sdk.BtScan8ConnectionUtility;
import com.talvario.sdk.BtScan8ConnectionUtilityImpl_Factory;
import com.talvario.sdk.BtScan8WorkSchedulerImpl_Factory;
import com.talvario.sdk.BtScanBootstrapper;
import com.talvario.sdk.BtScanExtensionsImpl_Factory;
import com.talvario.sdk.ConfigTupleFactory;
import com.talvario.sdk.ConfigTupleFactoryImpl;
import com.talvario.sdk.ConfigTupleFactoryImpl_Factory;
import com.talvario.sdk.CoreProfileDataStore;
import com.talvario.sdk.DefaultCoreEnv_Factory;
import com.talvario.sdk.FeConfigFactoryImpl;
import com.talvario.sdk.FeConfigFactoryImpl_Factory;
import com.talvario.sdk.ForegroundLauncherTriggerReceiver_Factory;
import com.talvario.sdk.InternalConfiguration;
import com.talvario.sdk.InternalConfigurationImpl_Factory;
import com.talvario.sdk.LegacyBtScanBootstrapperFactory_Factory;
import com.talvario.sdk.OkHttpClientCacheClearerImpl;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.PassThruRequester_Factory;
import com.talvario.sdk.ServiceManagerAccessorImpl_Factory;
import com.talvario.sdk.ServiceManagerAccessorImpl_Module_Companion_ProvideServiceManagerFactory;
import com.talvario.sdk.CoreEnv;
import com.talvario.sdk.ImpactRecordingManager;
import com.talvario.sdk.TagConnectionManagerFactory;
import com.talvario.sdk.TagConnectionManagerFactoryImpl;
import com.talvario.sdk.TagDb;
import com.talvario.sdk.TagEnv;
import com.talvario.sdk.TagEnvImpl_Factory;
import com.talvario.sdk.TagStatusManager;
import com.talvario.sdk.TelematicsManagerAccessorFactory_Factory;
import com.talvario.sdk.TupleWriterImpl_Factory;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.btpersistentscan.BtPersistentScanState;
import com.talvario.sdk.btpersistentscan.BtPersistentScanStateImpl;
import com.talvario.sdk.btpersistentscan.BtPersistentScanStateImpl_Factory;
import com.talvario.sdk.btpersistentscan.BtReactivePlanterImpl_Factory;
import com.talvario.sdk.cms.CmsProvider;
import com.talvario.sdk.hardbrake.HardBrakeDetector;
import com.talvario.sdk.hardbrake.HardBrakeDetectorImpl;
import com.talvario.sdk.internal.auth.SessionActivatorHelper;
import com.talvario.sdk.internal.battery.BatteryMonitorImpl_Factory;
import com.talvario.sdk.internal.battery.BatteryMonitorInterface;
import com.talvario.sdk.internal.bluetooth.VehicleMacAddressClassifier;
import com.talvario.sdk.internal.bluetooth.VehicleMacAddressClassifierImpl;
import com.talvario.sdk.internal.config.CmtConfigurationModule_Companion_ProvideDataStoreFactory;
import com.talvario.sdk.internal.config.CmtConfigurationModule_Companion_ProvideDrivewellSdkConfigurationFactory;
import com.talvario.sdk.internal.config.CmtConfigurationModule_Companion_ProvideJsonFactory;
import com.talvario.sdk.internal.config.RemoteConfigurationSink;
import com.talvario.sdk.internal.config.SdkConfiguration;
import com.talvario.sdk.internal.countrymonitor.CountryMonitor;
import com.talvario.sdk.internal.countrymonitor.CountryMonitorImpl;
import com.talvario.sdk.internal.countrymonitor.CountryMonitorImpl_Factory;
import com.talvario.sdk.internal.crash.CmtCrashConfigurationFactoryImpl_Factory;
import com.talvario.sdk.internal.crash.CmtCrashFactoryImpl_Factory;
import com.talvario.sdk.internal.crash.CrashModuleInitialization;
import com.talvario.sdk.internal.crash.CrashModuleInitializationImpl;
import com.talvario.sdk.internal.crash.adapters.push.CmtPushDispatcherAdapter_Factory;
import com.talvario.sdk.internal.crash.settings.CrashDetectionStatus;
import com.talvario.sdk.internal.crash.settings.CrashDetectionStatusImpl_Factory;
import com.talvario.sdk.internal.crash.settings.CrashSettingsManager;
import com.talvario.sdk.internal.crash.settings.CrashSettingsManagerImpl;
import com.talvario.sdk.internal.crash.settings.CrashSettingsTriggers;
import com.talvario.sdk.internal.crash.settings.CrashSettingsTriggersImpl_Factory;
import com.talvario.sdk.internal.datareset.DrivewellLogoutDataResetImpl;
import com.talvario.sdk.internal.datareset.LogoutDataReset;
import com.talvario.sdk.internal.deviceevents.DeviceEventsManagerInterface;
import com.talvario.sdk.internal.distraction.DoNotDisturbMonitor;
import com.talvario.sdk.internal.distraction.DoNotDisturbMonitorImpl_Factory;
import com.talvario.sdk.internal.drivedetector.BgTripReceiverImpl_Factory;
import com.talvario.sdk.internal.engine.FilterEngineInterface;
import com.talvario.sdk.internal.engine.FilterEngineOneCmt;
import com.talvario.sdk.internal.engine.FilterEngineOneCmt_Factory;
import com.talvario.sdk.internal.engine.ServerTimeUpdater;
import com.talvario.sdk.internal.engine.ServerTimeUpdaterImpl;
import com.talvario.sdk.internal.impact.CrashModuleNotifier;
import com.talvario.sdk.internal.impact.CrashModuleNotifierImpl;
import com.talvario.sdk.internal.impact.CrashModuleTriggers;
import com.talvario.sdk.internal.impact.CrashModuleTriggersImpl_Factory;
import com.talvario.sdk.internal.impact.ImpactReporterRetryConfiguration;
import com.talvario.sdk.internal.impact.ImpactUploadExponentialBackoff;
import com.talvario.sdk.internal.impact.ImpactUploadRetryDelayProvider;
import com.talvario.sdk.internal.impact.ImpactUploadRetryDelayProviderImpl;
import com.talvario.sdk.internal.impact.SensorFlowInfoProvider;
import com.talvario.sdk.internal.impact.SensorFlowInfoProviderImpl;
import com.talvario.sdk.internal.nonstart.NonStartManagerImpl_Factory;
import com.talvario.sdk.internal.nonstart.NonStartManagerInterface;
import com.talvario.sdk.internal.notification.CmtNotificationManager;
import com.talvario.sdk.internal.notification.CmtNotificationManagerImpl_Factory;
import com.talvario.sdk.internal.onecmt.SensorEngineConfigFactory;
import com.talvario.sdk.internal.onecmt.SensorEngineConfigFactoryImpl;
import com.talvario.sdk.internal.onecmt.SensorEngineConfigFactoryImpl_Factory;
import com.talvario.sdk.internal.onecmt.SensorEngineEnabler;
import com.talvario.sdk.internal.onecmt.SensorEngineEnablerImpl;
import com.talvario.sdk.internal.onecmt.SensorEngineExt;
import com.talvario.sdk.internal.onecmt.SensorEngineExtImpl_Factory;
import com.talvario.sdk.internal.onecmt.SensorEngineFactoryImpl_Factory;
import com.talvario.sdk.internal.onecmt.SensorEngineIdProviderImpl_Factory;
import com.talvario.sdk.internal.onecmt.SensorEngineNetworkErrorExtractorImpl_Factory;
import com.talvario.sdk.internal.onecmt.SensorEngineOneCmtCoreLogger_Factory;
import com.talvario.sdk.internal.onecmt.SensorEngineSdkConfigRefresher;
import com.talvario.sdk.internal.onecmt.SensorEngineSdkConfigurationImpl_Factory;
import com.talvario.sdk.internal.onecmt.SensorEngineSdkVersionsImpl;
import com.talvario.sdk.internal.onecmt.SensorEngineSdkVersionsImpl_Factory;
import com.talvario.sdk.internal.onecmt.SensorEngineUploadConfigProxy;
import com.talvario.sdk.internal.onecmt.SensorEngineUploadConfigProxyImpl;
import com.talvario.sdk.internal.phoneonly.NoOpPhoneOnlyWiFiSuppressorImpl_Factory;
import com.talvario.sdk.internal.phoneonly.PhoneOnlyVehicleWiFiDb;
import com.talvario.sdk.internal.phoneonly.PhoneOnlyVehicleWiFiDbImpl_Factory;
import com.talvario.sdk.internal.phoneonly.PhoneOnlyWiFiSuppressor;
import com.talvario.sdk.internal.phoneonly.PhoneOnlyWiFiSuppressorImpl_Factory;
import com.talvario.sdk.internal.phoneonly.WiFiConnectionMonitor;
import com.talvario.sdk.internal.phoneonly.WiFiConnectionMonitorImpl_Factory;
import com.talvario.sdk.internal.phoneonly.WiFiLossBroadcaster;
import com.talvario.sdk.internal.phoneonly.WiFiLossBroadcasterImpl_Factory;
import com.talvario.sdk.internal.profile.DaysRemainingInTrialCalculator;
import com.talvario.sdk.internal.profile.ProfileManager;
import com.talvario.sdk.internal.profile.ProfileManagerImpl;
import com.talvario.sdk.internal.profile.ProfileSetter;
import com.talvario.sdk.internal.profile.ProfileSetter_Factory;
import com.talvario.sdk.internal.profile.StartRecordingDatePassedCalculator;
import com.talvario.sdk.internal.service.AlwaysLaunchingForegroundServiceLauncher_Factory;
import com.talvario.sdk.internal.service.Android12ForegroundServiceLauncher_Factory;
import com.talvario.sdk.internal.service.Android12ForegroundServiceUnblocker_Factory;
import com.talvario.sdk.internal.service.ForegroundServiceLauncher;
import com.talvario.sdk.internal.service.ServiceIntentFactory;
import com.talvario.sdk.internal.service.ServiceIntentFactoryImpl;
import com.talvario.sdk.internal.service.ServiceIntentFactoryImpl_Factory;
import com.talvario.sdk.internal.service.ServiceStarter;
import com.talvario.sdk.internal.service.ServiceStarterImpl_Factory;
import com.talvario.sdk.internal.standby.StandbyModeManagerImpl_Factory;
import com.talvario.sdk.internal.standby.StandbyModeManagerInterface;
import com.talvario.sdk.internal.tag.TagConnectionFlow;
import com.talvario.sdk.internal.tag.TagConnectionFlowImpl_Factory;
import com.talvario.sdk.internal.tag.TagMuleManager;
import com.talvario.sdk.internal.tag.TagMuleManagerImpl;
import com.talvario.sdk.internal.tag.TagScanLogger;
import com.talvario.sdk.internal.tag.TagScanLoggerImpl;
import com.talvario.sdk.internal.tag.TagWhitelistLogOnAuthUtility;
import com.talvario.sdk.internal.tag.TagWhitelistLogOnAuthUtilityImpl;
import com.talvario.sdk.internal.tag.TagWhitelistManager;
import com.talvario.sdk.internal.tag.TagWhitelistManagerImpl;
import com.talvario.sdk.internal.tickuploader.SensorEngineTickFileUploadManagerWrapper;
import com.talvario.sdk.internal.tickuploader.SensorEngineTickFileUploadManagerWrapperImpl;
import com.talvario.sdk.internal.tuplewriter.SwitchingTupleSink;
import com.talvario.sdk.internal.tuplewriter.SwitchingTupleSink_Factory;
import com.talvario.sdk.internal.tuplewriter.TupleWriter;
import com.talvario.sdk.internal.udd.ConfigurationWrapperImpl_Factory;
import com.talvario.sdk.internal.udd.DriveDetectorSelector;
import com.talvario.sdk.internal.udd.DriveDetectorSelectorImpl_Factory;
import com.talvario.sdk.internal.udd.UddAssemblyImpl_Factory;
import com.talvario.sdk.internal.udd.UddModule_Companion_ProvideDiagnosticEventSource$core_releaseFactory;
import com.talvario.sdk.internal.udd.UddModule_Companion_ProvideDriveDetector$core_releaseFactory;
import com.talvario.sdk.internal.udd.dd.DwDriveDetectionTriggersImpl_Factory;
import com.talvario.sdk.internal.udd.dd.TelematicsManagerCoordinatorImpl_Factory;
import com.talvario.sdk.internal.udd.dd.diag.DiagnosticEventReporter_Factory;
import com.talvario.sdk.internal.udd.dd.suspended.DwSuspendedMode_Factory;
import com.talvario.sdk.internal.udd.dd.suspended.SuspendedModeRefreshTrigger_Factory;
import com.talvario.sdk.internal.udd.fgs.DwFgsManager_Factory;
import com.talvario.sdk.internal.udd.fgs.DwFgsManager_Factory_Impl;
import com.talvario.sdk.internal.udd.fgs.DynamicNotification_Factory;
import com.talvario.sdk.internal.udd.fgs.DynamicNotification_Factory_Impl;
import com.talvario.sdk.internal.udd.fgs.ServiceNotificationExtractor_Factory;
import com.talvario.sdk.internal.udd.fgs.ServiceStateMapperImpl_Factory;
import com.talvario.sdk.internal.udd.fgs.diag.ForegroundServiceDeviceEventReporter_Factory;
import com.talvario.sdk.internal.udd.fgs.diag.ForegroundServiceDeviceEventReporter_Factory_Impl;
import com.talvario.sdk.internal.udd.fgs.diag.ServiceStateReporter_Factory;
import com.talvario.sdk.internal.udd.fgs.diag.ServiceStateReporter_Factory_Impl;
import com.talvario.sdk.internal.user.BroadcastSenderImpl;
import com.talvario.sdk.internal.user.OneCmtAuthStateChangeNotifier;
import com.talvario.sdk.internal.user.OneCmtAuthStateChangeNotifierImpl;
import com.talvario.sdk.internal.user.UserManagerInterface;
import com.talvario.sdk.internal.user.UserManagerOneCmt_Factory;
import com.talvario.sdk.internal.util.ApplicationInfoProvider;
import com.talvario.sdk.internal.util.DefaultApplicationInfoProvider;
import com.talvario.sdk.internal.util.DeviceIdProvider;
import com.talvario.sdk.internal.util.DeviceIdProviderImpl_Factory;
import com.talvario.sdk.internal.util.LocationEnv;
import com.talvario.sdk.internal.util.LocationEnvImpl;
import com.talvario.sdk.internal.util.LocationEnvImpl_Factory;
import com.talvario.sdk.internal.util.TimeProviderImpl_Factory;
import com.talvario.sdk.internal.wifi.WiFiConnectionFlow;
import com.talvario.sdk.internal.wifi.WiFiConnectionFlowImpl_Factory;
import com.talvario.sdk.security.OneCmtSecretsProviderFactory;
import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.ServiceConfiguration;
import com.talvario.sdk.util.Dispatchers;
import com.talvario.sdk.util.OneCmtErrorConverterImpl_Factory;

import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;

import app.events.ListenerRegistry;
import app.events.ForceUploader;
import app.events.SensorEngine;
import app.events.UploadController;
import app.events.SensorStorage;
import app.events.EngineStatus;

/**
 * Holds the static entry point. Both nested classes have private constructors, so callers can
 * reach a component only through factory().
 */
public final class DaggerSdkComponent {
    /**
     * Returns a new, stateless factory on each call. Every create on it yields an independent
     * graph with its own memoized objects.
     */
    public static SdkComponent.Factory factory() {
        return new SdkComponentFactoryImpl();
    }

    public static final class SdkComponentFactoryImpl implements SdkComponent.Factory {
        /**
         * Private so that factory() stays the only way to obtain an instance.
         */
        private SdkComponentFactoryImpl() {
        }

        @Override
        public SdkComponent create(Context appContext, ServiceConfiguration serviceConfiguration) {
            // Both arguments are checked up front, so a null fails here with NullPointerException.
            // Without the check it would fail much later, when some provider first reads the
            // InstanceFactory wrapping the value inside an unrelated get call.
            Objects.requireNonNull(appContext);
            Objects.requireNonNull(serviceConfiguration);
            // Each call builds a separate component. Two components made from the same Context
            // share no DoubleCheck-held object, so code that needs one graph (for example, one
            // sensor engine) must keep and reuse a single instance.
            return new SdkComponentImpl(appContext, serviceConfiguration);
        }
    }

    /**
     * Fields are typed as raw Provider, so each get returns Object and every getter casts the
     * result. A binding of the wrong type therefore shows up as ClassCastException only when that
     * getter first runs, not when the graph is built.
     */
    public static final class SdkComponentImpl implements SdkComponent {
        private final SdkComponentImpl component;
        /**
         * Kept alongside appContextProvider because the private helper methods pass the Context
         * straight into constructors instead of going through a provider.
         */
        private final Context appContext;
        /**
         * Read directly by serviceIntentFactoryImpl, sensorEngineConfigFactoryImpl and
         * getServiceConfiguration. The same object is also wrapped in serviceConfigurationProvider
         * for the provider-based wiring.
         */
        private final ServiceConfiguration serviceConfiguration;
        /**
         * Each provider field is assigned once, in initialize or initialize2, and never
         * reassigned. Until those passes run, every field is null.
         */
        private Provider appContextProvider;
        private Provider sharedPrefsProvider;
        private Provider persistedSharedPrefsProvider;
        private Provider internalConfigurationProvider;
        private Provider serviceConfigurationProvider;
        private Provider configurationProvider;
        private Provider cmtCoreProvider;
        private Provider authenticationManagerProvider;
        private Provider globalScopeProvider;
        private Provider dispatchersProvider;
        private Provider secretsProvider;
        private Provider localBroadcastManagerProvider;
        private Provider cmtNotificationManagerProvider;
        private Provider appInfoManagerProvider;
        private Provider sensorEngineIdProviderImplProvider;
        private Provider okHttpClientProvider;
        private Provider coreTmInternalApiProvider;
        private Provider sdkVersionsProvider;
        private Provider sensorEngineSdkVersionsImplProvider;
        private Provider sensorEngineSdkConfigurationImplProvider;
        private Provider sensorEngineFactoryImplProvider;
        private Provider sensorEngineConfigFactoryImplProvider;
        private Provider sensorEngineProvider;
        private Provider sensorEngineExtImplProvider;
        private Provider sensorEngineExtProvider;
        private Provider filterEngineManagerProvider;
        private Provider feConfigFactoryImplProvider;
        private Provider sensorEngineManualStateManagerProvider;
        private Provider filterEngineOneCmtProvider;
        private Provider switchingTupleSinkProvider;
        private Provider provideUserManagerProvider;
        private Provider cmsProviderProvider;
        private Provider configTupleFactoryImplProvider;
        private Provider tupleWriterProvider;
        private Provider deviceEventsManagerProvider;
        private Provider alarmManagerProvider;
        private Provider bgTripReceiverImplProvider;
        private Provider standbyModeManagerImplProvider;
        private Provider batteryMonitorImplProvider;
        private Provider locationEnvImplProvider;
        private Provider countryMonitorImplProvider;
        private Provider btPersistentScanStateImplProvider;
        private Provider nonStartManagerImplProvider;
        private Provider sessionActivatorProvider;
        private Provider authUserProfileManagerProvider;
        private Provider passThruRequesterProvider;
        private Provider coreProfileDataStoreProvider;
        private Provider profileSetterProvider;
        private Provider userManagerProvider;
        private Provider providePackageManagerProvider;
        private Provider serviceIntentFactoryImplProvider;
        private Provider serviceStarterImplProvider;
        private Provider serviceStarterProvider;
        private Provider android12ForegroundServiceUnblockerProvider;
        private Provider android12ForegroundServiceLauncherProvider;
        private Provider alwaysLaunchingForegroundServiceLauncherProvider;
        private Provider foregroundServiceLauncherProvider;
        private Provider tagConnectionFlowProvider;
        private Provider wiFiConnectionFlowProvider;
        private Provider workManagerProvider;
        private Provider btScan8WorkSchedulerImplProvider;
        private Provider tagEnvImplProvider;
        private Provider btScanExtensionsImplProvider;
        private Provider btScan8ConnectionUtilityProvider;
        private Provider btReactivePlanterImplProvider;
        private Provider defaultCoreEnvProvider;
        private Provider dataStoreProvider;
        private Provider configJsonProvider;
        private Provider drivewellSdkConfigurationProvider;
        private Provider btScan8BootstrapperProvider;
        private Provider legacyBtScanBootstrapperFactoryProvider;
        private Provider btScanBootstrapperProvider;
        private Provider phoneOnlyVehicleWiFiDbImplProvider;
        private Provider phoneOnlyVehicleWiFiDbProvider;
        private Provider phoneOnlyWiFiSuppressorImplProvider;
        private Provider phoneOnlyWiFiSuppressorProvider;
        private Provider notificationManagerProvider;
        private Provider doNotDisturbMonitorProvider;
        private Provider crashSettingsTriggersProvider;
        private Provider cmtIdProviderProvider;
        private Provider cmtApiLoggerFactoryAdapterProvider;
        private Provider cmtNetworkErrorExtractorProvider;
        private Provider cmtLoggerProvider;
        private Provider sensorEngineImpactManagerProvider;
        private Provider cmtCrashFactoryImplProvider;
        private Provider cmtCrashConfigurationFactoryImplProvider;
        private Provider cmtCrashProvider;
        private Provider crashModuleTriggersProvider;
        private Provider crashDetectionStatusImplProvider;
        private Provider crashDetectionStatusProvider;
        private Provider deviceIdProvider;
        private Provider wiFiLossBroadcasterImplProvider;
        private Provider wiFiLossBroadcasterProvider;
        private Provider connectivityManagerProvider;
        private Provider wifiManagerProvider;
        private Provider wiFiConnectionMonitorImplProvider;
        private Provider wiFiConnectionMonitorProvider;
        private Provider serviceManagerProvider;
        private Provider serviceManagerAccessorImplProvider;
        private Provider serviceManagerAccessorProvider;
        private Provider dwDriveDetectionTriggersImplProvider;
        private Provider dwDriveDetectionTriggersProvider;
        private Provider configurationWrapperProvider;
        private Provider telematicsManagerAccessorFactoryUnscopedProvider;
        private Provider telematicsManagerAccessorFactoryProvider;
        private Provider driveDetectorProvider;
        private Provider telematicsManagerCoordinatorImplProvider;
        private Provider externalDiagnosticsSinkProvider;
        private Provider diagnosticEventSourceProvider;
        private Provider diagnosticEventReporterProvider;
        private Provider dwSuspendedModeProvider;
        private Provider suspendedModeRefreshTriggerProvider;
        /**
         * Typed as the concrete factory rather than Provider. It is only an intermediate: it is
         * handed to DwFgsManager_Factory_Impl.createFactoryProvider, and the result is stored in
         * the next field. The same pattern holds for the three other _Factory-typed fields below.
         */
        private DwFgsManager_Factory dwFgsManagerFactoryImplProvider;
        private Provider dwFgsManagerFactoryProvider;
        private Provider serviceNotificationExtractorImplProvider;
        private Provider serviceStateMapperProvider;
        private DynamicNotification_Factory dynamicNotificationFactoryImplProvider;
        private Provider dynamicNotificationFactoryProvider;
        private ServiceStateReporter_Factory serviceStateReporterFactoryImplProvider;
        private Provider serviceStateReporterFactoryProvider;
        private ForegroundServiceDeviceEventReporter_Factory foregroundServiceDeviceEventReporterFactoryImplProvider;
        private Provider foregroundServiceDeviceEventReporterFactoryProvider;
        private Provider uddAssemblyProvider;
        private Provider driveDetectorSelectorProvider;

        private SdkComponentImpl(Context appContext, ServiceConfiguration serviceConfiguration) {
            this.component = this;
            this.appContext = appContext;
            this.serviceConfiguration = serviceConfiguration;
            // The first pass assigns every provider that the second pass reads: drivewell
            // configuration, non-start manager, tuple writer, device events manager, sensor
            // engine, configuration and service manager accessor. Swapping these two calls would
            // pass null providers into the factories of initialize2.
            this.initialize(appContext, serviceConfiguration);
            this.initialize2(appContext, serviceConfiguration);
        }

        /**
         * Resolved through the memoized core on each call. The CmtCore is built once, so each
         * result comes from the same core. Nothing here caches the manager itself.
         */
        private AuthenticationManager authenticationManager() {
            return OneCmtCoreModule_Companion_ProvideAuthenticationManagerFactory.provideAuthenticationManager((CmtCore) cmtCoreProvider.get());
        }

        /**
         * Builds a new sender per call; it captures only the application Context.
         */
        private BroadcastSenderImpl broadcastSenderImpl() {
            return new BroadcastSenderImpl(appContext);
        }

        /**
         * Each create call captures the provider fields as they stand at that moment, so a
         * provider must be assigned before any later line passes it in. Moving a line above one of
         * its dependencies would hand a null into that factory. Nothing is instantiated in this
         * method: DoubleCheck and the factories defer all construction to the first get.
         */
        private void initialize(final Context appContext, final ServiceConfiguration serviceConfiguration) {
            // Wraps the existing Context so it can be passed wherever a Provider is expected; each
            // get returns this same object.
            this.appContextProvider = InstanceFactory.create(appContext);
            // Memoized, so one preferences object serves the internal configuration,
            // feature-engine config, standby manager, country monitor, profile data store,
            // drivewell configuration and the tag helpers.
            this.sharedPrefsProvider = DoubleCheck.provider(SdkModule_Companion_ProvideSpSharedPrefsFactory.create(this.appContextProvider));
            // A second, separate preferences provider. Only the internal configuration and the
            // config tuple factory receive it.
            this.persistedSharedPrefsProvider = DoubleCheck.provider(SdkModule_Companion_ProvideSpPersistedSharedPrefsFactory.create(this.appContextProvider));
            // Built from both preference providers. As the single memoized instance, it is the
            // configuration read by the notification manager, sensor-engine config, tuple writer,
            // Bluetooth utilities, Wi-Fi monitor and several getters.
            this.internalConfigurationProvider = DoubleCheck.provider(InternalConfigurationImpl_Factory.create(this.sharedPrefsProvider, this.persistedSharedPrefsProvider));
            this.serviceConfigurationProvider = InstanceFactory.create(serviceConfiguration);
            // One Configuration per component, read by the core, user and profile code, service
            // starter, drive detection triggers and service manager accessor.
            this.configurationProvider = DoubleCheck.provider(SdkModule_Companion_ProvideConfigurationFactory.create(this.appContextProvider));
            // The core is built once, lazily, from the context, service configuration and
            // configuration. Every provider derived from cmtCoreProvider (authentication, app
            // info, HTTP client, internal API) reads this single core, so the first get of any of
            // them builds it.
            this.cmtCoreProvider = DoubleCheck.provider(OneCmtCoreModule_Companion_ProvideCmtCoreFactory.create(this.appContextProvider, this.serviceConfigurationProvider, this.configurationProvider));
            // Not wrapped in DoubleCheck. Each get goes back through the memoized core rather than
            // caching the manager here.
            this.authenticationManagerProvider = OneCmtCoreModule_Companion_ProvideAuthenticationManagerFactory.create(this.cmtCoreProvider);
            this.globalScopeProvider = DoubleCheck.provider(CoroutineModule_ProvideGlobalScopeFactory.create());
            this.dispatchersProvider = DoubleCheck.provider(CoroutineModule_ProvideDispatchersFactory.create());
            // Needs the authentication manager plus the global scope and dispatchers. Being
            // memoized, it is the one secrets provider shared by the country monitor, pass-through
            // requester, profile data store and user manager.
            this.secretsProvider = DoubleCheck.provider(OneCmtSecretsProviderFactory.create(this.authenticationManagerProvider, this.globalScopeProvider, this.dispatchersProvider));
            this.localBroadcastManagerProvider = DoubleCheck.provider(AndroidModule_Companion_ProvideLocalBroadcastManagerFactory.create(this.appContextProvider));
            this.cmtNotificationManagerProvider = DoubleCheck.provider(CmtNotificationManagerImpl_Factory.create(this.appContextProvider, this.internalConfigurationProvider));
            // App-info manager, derived from the core. It feeds both the sensor-engine id provider
            // and the memoized device id provider.
            this.appInfoManagerProvider = OneCmtCoreModule_Companion_ProvideAppInfoManagerFactory.create(this.cmtCoreProvider);
            this.sensorEngineIdProviderImplProvider = SensorEngineIdProviderImpl_Factory.create(this.authenticationManagerProvider, this.appInfoManagerProvider);
            this.okHttpClientProvider = OneCmtCoreModule_Companion_ProvideOkHttpClientFactory.create(this.cmtCoreProvider);
            // The internal API provider is the root for the SDK versions, session activator,
            // profile manager, id provider, logger adapter, network error extractor and logger
            // providers set below.
            this.coreTmInternalApiProvider = OneCmtCoreModule_Companion_ProvideCoreTmInternalApiFactory.create(this.cmtCoreProvider);
            this.sdkVersionsProvider = OneCmtCoreModule_Companion_ProvideSdkVersionsFactory.create(this.coreTmInternalApiProvider);
            this.sensorEngineSdkVersionsImplProvider = SensorEngineSdkVersionsImpl_Factory.create(this.sdkVersionsProvider);
            this.sensorEngineSdkConfigurationImplProvider = DoubleCheck.provider(SensorEngineSdkConfigurationImpl_Factory.create(this.internalConfigurationProvider));
            // The two inline providers have no inputs and are cast to raw Provider to fit this
            // call. The factory receives the memoized SDK configuration, the same object
            // getSensorEngineSdkConfigRefresher returns.
            this.sensorEngineFactoryImplProvider = SensorEngineFactoryImpl_Factory.create(this.appContextProvider, this.sensorEngineIdProviderImplProvider, this.okHttpClientProvider,
                    (Provider) SensorEngineNetworkErrorExtractorImpl_Factory.create(), (Provider) SensorEngineOneCmtCoreLogger_Factory.create(), this.sensorEngineSdkVersionsImplProvider,
                    this.sensorEngineSdkConfigurationImplProvider);
            // Combines the service configuration with the internal configuration. It is not
            // memoized, so each get of the engine factory chain builds a new config factory.
            this.sensorEngineConfigFactoryImplProvider = SensorEngineConfigFactoryImpl_Factory.create(this.serviceConfigurationProvider, this.internalConfigurationProvider);
            // The engine is memoized. Every accessor derived from it reads this one engine: filter
            // engine manager, manual state manager, impact manager, external diagnostics sink,
            // hard-brake detector, tick upload manager and sensor flow manager. The first get
            // builds it through the two factories above, which in turn pulls in the core.
            this.sensorEngineProvider = DoubleCheck.provider(SensorEngineModule_Companion_ProvideSensorEngineFactory.create(this.sensorEngineFactoryImplProvider, this.sensorEngineConfigFactoryImplProvider));
            this.sensorEngineExtImplProvider = SensorEngineExtImpl_Factory.create(this.sensorEngineProvider);
            // The unwrapped provider on the previous line is used only here. The switching sink
            // and the sensor-engine enabler both read the memoized wrapper, so they share one
            // SensorEngineExt.
            this.sensorEngineExtProvider = DoubleCheck.provider(this.sensorEngineExtImplProvider);
            this.filterEngineManagerProvider = SensorEngineModule_Companion_ProvideFilterEngineManagerFactory.create(this.sensorEngineProvider);
            this.feConfigFactoryImplProvider = FeConfigFactoryImpl_Factory.create(this.sharedPrefsProvider);
            this.sensorEngineManualStateManagerProvider = SensorEngineModule_Companion_ProvideSensorEngineManualStateManagerFactory.create(this.sensorEngineProvider);
            // Not memoized. The switching sink receives this provider, while getFilterEngine and
            // serverTimeUpdaterImpl build their own FilterEngineOneCmt through
            // filterEngineOneCmt(). Those are distinct objects layered over the same engine.
            this.filterEngineOneCmtProvider = FilterEngineOneCmt_Factory.create(this.filterEngineManagerProvider, this.feConfigFactoryImplProvider, this.sensorEngineManualStateManagerProvider);
            // Memoized sink built over the engine extension and the filter engine. The tuple
            // writer below writes through this one sink, and getSwitchingTupleSink exposes the
            // same object.
            this.switchingTupleSinkProvider = DoubleCheck.provider(SwitchingTupleSink_Factory.create(this.sensorEngineExtProvider, this.filterEngineOneCmtProvider));
            // Comes from the application context. This provider and the userManager() helper give
            // a UserManager distinct from the UserManagerInterface held by userManagerProvider.
            this.provideUserManagerProvider = SdkModule_Companion_ProvideUserManagerFactory.create(this.appContextProvider);
            this.cmsProviderProvider = SdkModule_Companion_ProvideCmsProviderFactory.create(this.appContextProvider);
            // Takes seven inputs. Because the provider is unscoped, the tuple writer holds a
            // provider rather than one fixed config tuple factory.
            this.configTupleFactoryImplProvider = ConfigTupleFactoryImpl_Factory.create(this.provideUserManagerProvider, this.configurationProvider, this.sharedPrefsProvider,
                    this.persistedSharedPrefsProvider, this.internalConfigurationProvider, this.cmsProviderProvider, this.appContextProvider);
            // One tuple writer per component, shared by the device events manager, Do Not Disturb
            // monitor, tag whitelist manager, tag scan logger, service state reporter factory and
            // getTupleWriter.
            this.tupleWriterProvider = DoubleCheck.provider(TupleWriterImpl_Factory.create(this.internalConfigurationProvider, this.switchingTupleSinkProvider, this.appContextProvider,
                    this.configTupleFactoryImplProvider));
            this.deviceEventsManagerProvider = DoubleCheck.provider(SdkModule_Companion_ProvideDeviceEventsManagerFactory.create(this.appContextProvider, this.internalConfigurationProvider,
                    this.tupleWriterProvider));
            this.alarmManagerProvider = DoubleCheck.provider(AndroidModule_Companion_ProvideAlarmManagerFactory.create(this.appContextProvider));
            this.bgTripReceiverImplProvider = DoubleCheck.provider(BgTripReceiverImpl_Factory.create());
            // Memoized and wired from eight providers. The non-start manager below receives this
            // same standby manager.
            this.standbyModeManagerImplProvider = DoubleCheck.provider(StandbyModeManagerImpl_Factory.create(this.appContextProvider, this.sharedPrefsProvider, this.cmtNotificationManagerProvider,
                    this.configurationProvider, this.deviceEventsManagerProvider, this.localBroadcastManagerProvider, this.alarmManagerProvider, this.bgTripReceiverImplProvider));
            this.batteryMonitorImplProvider = DoubleCheck.provider(BatteryMonitorImpl_Factory.create(this.appContextProvider, this.deviceEventsManagerProvider));
            this.locationEnvImplProvider = LocationEnvImpl_Factory.create(this.appContextProvider);
            this.countryMonitorImplProvider = CountryMonitorImpl_Factory.create(this.secretsProvider, this.sharedPrefsProvider, this.localBroadcastManagerProvider, this.appContextProvider);
            this.btPersistentScanStateImplProvider = BtPersistentScanStateImpl_Factory.create(this.internalConfigurationProvider);
            // Battery monitor and standby manager arrive as memoized providers. The location
            // environment, country monitor and Bluetooth scan-state providers passed here are
            // unscoped. The memoized result is later wrapped by the suspended-mode provider in
            // initialize2.
            this.nonStartManagerImplProvider = DoubleCheck.provider(NonStartManagerImpl_Factory.create(this.appContextProvider, this.batteryMonitorImplProvider, this.standbyModeManagerImplProvider,
                    this.locationEnvImplProvider, this.countryMonitorImplProvider, this.btPersistentScanStateImplProvider, this.configurationProvider, this.provideUserManagerProvider));
            this.sessionActivatorProvider = OneCmtCoreModule_Companion_ProvideSessionActivatorFactory.create(this.coreTmInternalApiProvider);
            this.authUserProfileManagerProvider = OneCmtCoreModule_Companion_ProvideAuthUserProfileManagerFactory.create(this.coreTmInternalApiProvider);
            this.passThruRequesterProvider = PassThruRequester_Factory.create(this.appContextProvider, this.configurationProvider, this.secretsProvider);
            // One profile data store per component, read by the profile setter, the trial and
            // start-date calculators and the profile manager.
            this.coreProfileDataStoreProvider = DoubleCheck.provider(SdkModule_Companion_ProvideCoreProfileDataStoreFactory.create(this.appContextProvider, this.secretsProvider,
                    this.sharedPrefsProvider, this.configurationProvider));
            this.profileSetterProvider = ProfileSetter_Factory.create(this.coreProfileDataStoreProvider, this.configurationProvider);
            // Memoized user manager combining authentication, session activation, profile access,
            // secrets, scope, dispatchers, pass-through requests, configuration, an inline error
            // converter and the profile setter. getUserManager and profileManagerImpl both read
            // this same instance.
            this.userManagerProvider = DoubleCheck.provider(UserManagerOneCmt_Factory.create(this.authenticationManagerProvider, this.sessionActivatorProvider, this.authUserProfileManagerProvider,
                    this.secretsProvider, this.globalScopeProvider, this.dispatchersProvider, this.passThruRequesterProvider, this.configurationProvider,
                    (Provider) OneCmtErrorConverterImpl_Factory.create(), this.profileSetterProvider));
            this.providePackageManagerProvider = DoubleCheck.provider(AndroidModule_Companion_ProvidePackageManagerFactory.create(this.appContextProvider));
            // Unscoped. Both the service starter and the Android 12 launcher receive this
            // provider, and getServiceIntentFactory builds yet another instance through its
            // helper.
            this.serviceIntentFactoryImplProvider = ServiceIntentFactoryImpl_Factory.create(this.serviceConfigurationProvider);
            this.serviceStarterImplProvider = ServiceStarterImpl_Factory.create(this.appContextProvider, this.configurationProvider, this.serviceIntentFactoryImplProvider);
            // Both launchers below get this memoized wrapper rather than the unscoped provider
            // above, so they and getServiceStarter share one ServiceStarter.
            this.serviceStarterProvider = DoubleCheck.provider(this.serviceStarterImplProvider);
            this.android12ForegroundServiceUnblockerProvider = Android12ForegroundServiceUnblocker_Factory.create(this.appContextProvider, ForegroundLauncherTriggerReceiver_Factory.create());
            this.android12ForegroundServiceLauncherProvider = Android12ForegroundServiceLauncher_Factory.create(this.appContextProvider, this.android12ForegroundServiceUnblockerProvider,
                    this.serviceStarterProvider, this.serviceIntentFactoryImplProvider, this.dispatchersProvider, TimeProviderImpl_Factory.create());
            this.alwaysLaunchingForegroundServiceLauncherProvider = AlwaysLaunchingForegroundServiceLauncher_Factory.create(this.serviceStarterProvider);
            // Receives the context plus both launcher candidates. Because the result is memoized,
            // whatever launcher the first get returns is kept for the component's lifetime, so the
            // choice between them is made only once.
            this.foregroundServiceLauncherProvider = DoubleCheck.provider(SdkModule_Companion_GetForegroundServiceLauncherFactory.create(this.appContextProvider,
                    this.android12ForegroundServiceLauncherProvider, this.alwaysLaunchingForegroundServiceLauncherProvider));
            // Shared connection flow, read by the Bluetooth 8 bootstrapper, the tag whitelist
            // log-on utility, the tag connection manager factory and getTagConnectionFlow.
            this.tagConnectionFlowProvider = DoubleCheck.provider(TagConnectionFlowImpl_Factory.create());
            // Shared Wi-Fi flow, read by the phone-only suppressor, the Wi-Fi loss broadcaster,
            // the Wi-Fi connection monitor and getWiFiConnectionFlow.
            this.wiFiConnectionFlowProvider = DoubleCheck.provider(WiFiConnectionFlowImpl_Factory.create());
            this.workManagerProvider = DoubleCheck.provider(AndroidModule_Companion_GetWorkManagerFactory.create(this.appContextProvider));
            this.btScan8WorkSchedulerImplProvider = BtScan8WorkSchedulerImpl_Factory.create(this.workManagerProvider);
            this.tagEnvImplProvider = TagEnvImpl_Factory.create(this.appContextProvider);
            this.btScanExtensionsImplProvider = BtScanExtensionsImpl_Factory.create(this.appContextProvider);
            // Memoized utility, passed both to the reactive planter and to the Bluetooth 8
            // bootstrapper so both see the same object.
            this.btScan8ConnectionUtilityProvider = DoubleCheck.provider(BtScan8ConnectionUtilityImpl_Factory.create(this.appContextProvider, this.tagEnvImplProvider,
                    this.btScanExtensionsImplProvider, this.internalConfigurationProvider, (Provider) TimeProviderImpl_Factory.create()));
            this.btReactivePlanterImplProvider = BtReactivePlanterImpl_Factory.create(this.btScan8ConnectionUtilityProvider, this.appContextProvider, this.localBroadcastManagerProvider,
                    this.globalScopeProvider);
            this.defaultCoreEnvProvider = DefaultCoreEnv_Factory.create(this.appContextProvider);
            this.dataStoreProvider = DoubleCheck.provider(CmtConfigurationModule_Companion_ProvideDataStoreFactory.create(this.appContextProvider));
            this.configJsonProvider = DoubleCheck.provider(CmtConfigurationModule_Companion_ProvideJsonFactory.create());
            // The drivewell SDK configuration is built once from its data store, JSON instance,
            // shared preferences and global scope. getRemoteConfigurationSink and
            // getSdkConfiguration return this same object, and the bootstrapper, configuration
            // wrapper, suspended-mode trigger, foreground-service manager factory and drive
            // detector selector all read it.
            this.drivewellSdkConfigurationProvider = DoubleCheck.provider(CmtConfigurationModule_Companion_ProvideDrivewellSdkConfigurationFactory.create(this.dataStoreProvider,
                    this.configJsonProvider, this.sharedPrefsProvider, this.globalScopeProvider));
            this.btScan8BootstrapperProvider = BtScan8Bootstrapper_Factory.create(this.btScan8WorkSchedulerImplProvider, this.btScan8ConnectionUtilityProvider, this.btReactivePlanterImplProvider,
                    this.tagConnectionFlowProvider, this.authenticationManagerProvider, this.defaultCoreEnvProvider, this.tagEnvImplProvider, this.internalConfigurationProvider,
                    this.globalScopeProvider, (Provider) OneCmtErrorConverterImpl_Factory.create(), this.dispatchersProvider, this.drivewellSdkConfigurationProvider);
            this.legacyBtScanBootstrapperFactoryProvider = LegacyBtScanBootstrapperFactory_Factory.create(this.defaultCoreEnvProvider, this.tagEnvImplProvider,
                    this.btScan8WorkSchedulerImplProvider);
            // Gets the internal configuration and both bootstrapper candidates. As with the
            // launcher, the object returned by the first get is memoized, so the choice between
            // modern and legacy bootstrapping is fixed for the component's lifetime.
            this.btScanBootstrapperProvider = DoubleCheck.provider(SdkModule_Companion_GetBtScanBootstrapperFactory.create(this.internalConfigurationProvider, this.btScan8BootstrapperProvider,
                    this.legacyBtScanBootstrapperFactoryProvider));
            this.phoneOnlyVehicleWiFiDbImplProvider = PhoneOnlyVehicleWiFiDbImpl_Factory.create(this.appContextProvider);
            this.phoneOnlyVehicleWiFiDbProvider = DoubleCheck.provider(this.phoneOnlyVehicleWiFiDbImplProvider);
            this.phoneOnlyWiFiSuppressorImplProvider = PhoneOnlyWiFiSuppressorImpl_Factory.create(this.wiFiConnectionFlowProvider, this.phoneOnlyVehicleWiFiDbProvider);
            // Receives the internal configuration, the real suppressor and a no-op variant. The
            // memoized result is also what drivewellLogoutDataResetImpl receives, so logout acts
            // on the same suppressor callers obtained earlier.
            this.phoneOnlyWiFiSuppressorProvider = DoubleCheck.provider(SdkModule_Companion_GetPhoneOnlyWiFiSuppressorFactory.create(this.internalConfigurationProvider,
                    this.phoneOnlyWiFiSuppressorImplProvider, NoOpPhoneOnlyWiFiSuppressorImpl_Factory.create()));
            this.notificationManagerProvider = DoubleCheck.provider(AndroidModule_Companion_ProvideNotificationManagerFactory.create(this.appContextProvider));
            // Memoized Do Not Disturb monitor, writing through the shared tuple writer.
            this.doNotDisturbMonitorProvider = DoubleCheck.provider(DoNotDisturbMonitorImpl_Factory.create(this.tupleWriterProvider, this.notificationManagerProvider));
            this.crashSettingsTriggersProvider = DoubleCheck.provider(CrashSettingsTriggersImpl_Factory.create());
            this.cmtIdProviderProvider = OneCmtCoreModule_Companion_ProvideCmtIdProviderFactory.create(this.coreTmInternalApiProvider);
            this.cmtApiLoggerFactoryAdapterProvider = OneCmtCoreModule_Companion_ProvideCmtApiLoggerFactoryAdapterFactory.create(this.coreTmInternalApiProvider);
            this.cmtNetworkErrorExtractorProvider = OneCmtCoreModule_Companion_ProvideCmtNetworkErrorExtractorFactory.create(this.coreTmInternalApiProvider);
            this.cmtLoggerProvider = OneCmtCoreModule_Companion_ProvideCmtLoggerFactory.create(this.coreTmInternalApiProvider);
            this.sensorEngineImpactManagerProvider = SensorEngineModule_Companion_ProvideSensorEngineSensorSensorEngineImpactManagerFactory.create(this.sensorEngineProvider);
            // The crash factory gathers the id provider, an inline push dispatcher adapter, the
            // logger adapters, the impact manager from the shared sensor engine, the context, the
            // HTTP client and the service configuration.
            this.cmtCrashFactoryImplProvider = CmtCrashFactoryImpl_Factory.create(this.cmtIdProviderProvider, (Provider) CmtPushDispatcherAdapter_Factory.create(), this.cmtApiLoggerFactoryAdapterProvider,
                    this.cmtNetworkErrorExtractorProvider, this.cmtLoggerProvider, this.sensorEngineImpactManagerProvider, this.appContextProvider, this.okHttpClientProvider,
                    this.serviceConfigurationProvider);
            this.cmtCrashConfigurationFactoryImplProvider = CmtCrashConfigurationFactoryImpl_Factory.create(this.serviceConfigurationProvider);
            // One crash SDK instance per component, built from the factory and its configuration.
            // crashModuleInitializationImpl reads it on each call.
            this.cmtCrashProvider = DoubleCheck.provider(CrashModule_Companion_ProvideCmtCrashFactory.create(this.cmtCrashFactoryImplProvider, this.cmtCrashConfigurationFactoryImplProvider));
            this.crashModuleTriggersProvider = DoubleCheck.provider(CrashModuleTriggersImpl_Factory.create());
            this.crashDetectionStatusImplProvider = CrashDetectionStatusImpl_Factory.create(this.crashSettingsTriggersProvider, this.serviceConfigurationProvider);
            // The memoized status wraps the unscoped impl provider above. It shares the crash
            // settings triggers with crashSettingsManagerImpl, since both read
            // crashSettingsTriggersProvider.
            this.crashDetectionStatusProvider = DoubleCheck.provider(this.crashDetectionStatusImplProvider);
            this.deviceIdProvider = DoubleCheck.provider(DeviceIdProviderImpl_Factory.create(this.appInfoManagerProvider));
            this.wiFiLossBroadcasterImplProvider = WiFiLossBroadcasterImpl_Factory.create(this.wiFiConnectionFlowProvider, this.localBroadcastManagerProvider, this.btScanBootstrapperProvider);
            this.wiFiLossBroadcasterProvider = DoubleCheck.provider(this.wiFiLossBroadcasterImplProvider);
            this.connectivityManagerProvider = DoubleCheck.provider(AndroidModule_Companion_ProvideConnectivityManagerFactory.create(this.appContextProvider));
            this.wifiManagerProvider = DoubleCheck.provider(AndroidModule_Companion_ProvideWifiManagerFactory.create(this.appContextProvider));
            this.wiFiConnectionMonitorImplProvider = WiFiConnectionMonitorImpl_Factory.create(this.authenticationManagerProvider, this.wiFiConnectionFlowProvider,
                    this.connectivityManagerProvider, this.wifiManagerProvider, this.internalConfigurationProvider);
            // Memoized Wi-Fi monitor. It shares the Wi-Fi flow with the loss broadcaster and the
            // suppressor.
            this.wiFiConnectionMonitorProvider = DoubleCheck.provider(this.wiFiConnectionMonitorImplProvider);
            this.serviceManagerProvider = DoubleCheck.provider(ServiceManagerAccessorImpl_Module_Companion_ProvideServiceManagerFactory.create(this.appContextProvider));
            this.serviceManagerAccessorImplProvider = ServiceManagerAccessorImpl_Factory.create(this.serviceManagerProvider, this.configurationProvider);
            // Memoized accessor. The drive detector selector in initialize2 receives this object,
            // which is why that selector is created in the second pass.
            this.serviceManagerAccessorProvider = DoubleCheck.provider(this.serviceManagerAccessorImplProvider);
        }

        /**
         * The second pass reads providers assigned in initialize. Inside it, the same
         * capture-by-value rule applies: each provider must be set before it is passed on.
         */
        private void initialize2(final Context appContext, final ServiceConfiguration serviceConfiguration) {
            this.dwDriveDetectionTriggersImplProvider = DwDriveDetectionTriggersImpl_Factory.create(this.appContextProvider, this.configurationProvider);
            this.dwDriveDetectionTriggersProvider = DoubleCheck.provider(this.dwDriveDetectionTriggersImplProvider);
            // Memoized wrapper around the drivewell configuration. The UDD assembly receives this
            // one object for two of its parameters.
            this.configurationWrapperProvider = DoubleCheck.provider(ConfigurationWrapperImpl_Factory.create(this.drivewellSdkConfigurationProvider));
            this.telematicsManagerAccessorFactoryUnscopedProvider = TelematicsManagerAccessorFactory_Factory.create(this.appContextProvider);
            this.telematicsManagerAccessorFactoryProvider = DoubleCheck.provider(this.telematicsManagerAccessorFactoryUnscopedProvider);
            // Memoized detector with no inputs. The telematics coordinator and the service state
            // mapper both receive it, so they observe the same detector.
            this.driveDetectorProvider = DoubleCheck.provider(UddModule_Companion_ProvideDriveDetector$core_releaseFactory.create());
            this.telematicsManagerCoordinatorImplProvider = DoubleCheck.provider(TelematicsManagerCoordinatorImpl_Factory.create(this.telematicsManagerAccessorFactoryProvider,
                    this.driveDetectorProvider));
            this.externalDiagnosticsSinkProvider = SensorEngineModule_Companion_ProvideExternalDiagnosticsSinkFactory.create(this.sensorEngineProvider);
            this.diagnosticEventSourceProvider = DoubleCheck.provider(UddModule_Companion_ProvideDiagnosticEventSource$core_releaseFactory.create());
            // Connects the sensor engine's external diagnostics sink with the memoized diagnostic
            // event source. The provider itself is unscoped.
            this.diagnosticEventReporterProvider = DiagnosticEventReporter_Factory.create(this.externalDiagnosticsSinkProvider, this.diagnosticEventSourceProvider);
            // Wraps the memoized non-start manager from the first pass. The refresh trigger and
            // the UDD assembly share the resulting suspended mode.
            this.dwSuspendedModeProvider = DoubleCheck.provider(DwSuspendedMode_Factory.create(this.nonStartManagerImplProvider));
            this.suspendedModeRefreshTriggerProvider = SuspendedModeRefreshTrigger_Factory.create(this.dwSuspendedModeProvider, this.appContextProvider, this.drivewellSdkConfigurationProvider);
            this.dwFgsManagerFactoryImplProvider = DwFgsManager_Factory.create(this.drivewellSdkConfigurationProvider);
            // Turns the intermediate factory into the provider the UDD assembly consumes. The same
            // two-step pattern follows for dynamic notifications, service state reporters and
            // foreground-service event reporters.
            this.dwFgsManagerFactoryProvider = DwFgsManager_Factory_Impl.createFactoryProvider(this.dwFgsManagerFactoryImplProvider);
            this.serviceNotificationExtractorImplProvider = ServiceNotificationExtractor_Factory.create(this.appContextProvider, this.serviceConfigurationProvider);
            this.serviceStateMapperProvider = DoubleCheck.provider(ServiceStateMapperImpl_Factory.create(this.driveDetectorProvider));
            this.dynamicNotificationFactoryImplProvider = DynamicNotification_Factory.create(this.serviceStateMapperProvider, this.serviceNotificationExtractorImplProvider);
            this.dynamicNotificationFactoryProvider = DynamicNotification_Factory_Impl.createFactoryProvider(this.dynamicNotificationFactoryImplProvider);
            // The reporter factory writes through the shared tuple writer and maps states with the
            // shared service state mapper.
            this.serviceStateReporterFactoryImplProvider = ServiceStateReporter_Factory.create(this.tupleWriterProvider, this.serviceStateMapperProvider);
            this.serviceStateReporterFactoryProvider = ServiceStateReporter_Factory_Impl.createFactoryProvider(this.serviceStateReporterFactoryImplProvider);
            this.foregroundServiceDeviceEventReporterFactoryImplProvider = ForegroundServiceDeviceEventReporter_Factory.create(this.deviceEventsManagerProvider);
            this.foregroundServiceDeviceEventReporterFactoryProvider = ForegroundServiceDeviceEventReporter_Factory_Impl.createFactoryProvider(
                    this.foregroundServiceDeviceEventReporterFactoryImplProvider);
            // configurationWrapperProvider appears twice, so the same memoized wrapper fills two
            // constructor parameters. The assembly is memoized and takes eleven providers.
            this.uddAssemblyProvider = DoubleCheck.provider(UddAssemblyImpl_Factory.create(this.configurationWrapperProvider, this.configurationWrapperProvider,
                    this.telematicsManagerCoordinatorImplProvider, this.diagnosticEventReporterProvider, this.dwSuspendedModeProvider, this.suspendedModeRefreshTriggerProvider,
                    this.dwFgsManagerFactoryProvider, this.serviceNotificationExtractorImplProvider, this.dynamicNotificationFactoryProvider, this.serviceStateReporterFactoryProvider,
                    this.foregroundServiceDeviceEventReporterFactoryProvider));
            this.driveDetectorSelectorProvider = DoubleCheck.provider(DriveDetectorSelectorImpl_Factory.create(this.serviceManagerAccessorProvider, this.dwDriveDetectionTriggersProvider,
                    this.drivewellSdkConfigurationProvider, this.uddAssemblyProvider));
        }

        /**
         * Resolved from the shared engine on each call; nothing caches the registry here.
         */
        private ListenerRegistry sensorEngineManualStateManager() {
            return SensorEngineModule_Companion_ProvideSensorEngineManualStateManagerFactory.provideSensorEngineManualStateManager((SensorEngine) sensorEngineProvider.get());
        }

        /**
         * Builds a new versions wrapper per call from the SDK versions read through the core's
         * internal API.
         */
        private SensorEngineSdkVersionsImpl sensorEngineSdkVersionsImpl() {
            return new SensorEngineSdkVersionsImpl(sdkVersions());
        }

        private UploadController sensorEngineTickFileUploadManager() {
            return SensorEngineModule_Companion_ProvideSensorEngineTickFileUploadManagerFactory.provideSensorEngineTickFileUploadManager((SensorEngine) sensorEngineProvider.get());
        }

        /**
         * A new wrapper per call, each holding the tick upload manager of the one shared engine.
         */
        private SensorEngineTickFileUploadManagerWrapperImpl sensorEngineTickFileUploadManagerWrapperImpl() {
            return new SensorEngineTickFileUploadManagerWrapperImpl(sensorEngineTickFileUploadManager());
        }

        /**
         * Uses getGlobalScope(), which builds a scope from the dispatchers, rather than the
         * memoized globalScopeProvider. It also takes the shared internal configuration and the
         * engine's tick upload manager.
         */
        private SensorEngineUploadConfigProxyImpl sensorEngineUploadConfigProxyImpl() {
            return new SensorEngineUploadConfigProxyImpl(getGlobalScope(), (InternalConfiguration) internalConfigurationProvider.get(), sensorEngineTickFileUploadManager());
        }

        /**
         * A new provider per call, combining the shared internal configuration with a freshly
         * built versions wrapper.
         */
        private SensorFlowInfoProviderImpl sensorFlowInfoProviderImpl() {
            return new SensorFlowInfoProviderImpl((InternalConfiguration) internalConfigurationProvider.get(), sensorEngineSdkVersionsImpl());
        }

        private SessionFlowSource serverSync() {
            return OneCmtCoreModule_Companion_ProvideServerSyncFactory.provideServerSync(coreTmInternalApi());
        }

        /**
         * Each call builds a new FilterEngineOneCmt through filterEngineOneCmt() and pairs it with
         * the core's server-sync source. State lives in the shared engine underneath.
         */
        private ServerTimeUpdaterImpl serverTimeUpdaterImpl() {
            return new ServerTimeUpdaterImpl(serverSync(), filterEngineOneCmt());
        }

        /**
         * Built fresh from the stored configuration on every call. This is independent of
         * serviceIntentFactoryImplProvider, which the service starter and launcher use.
         */
        private ServiceIntentFactoryImpl serviceIntentFactoryImpl() {
            return new ServiceIntentFactoryImpl(serviceConfiguration);
        }

        private EventSender sessionActivator() {
            return OneCmtCoreModule_Companion_ProvideSessionActivatorFactory.provideSessionActivator(coreTmInternalApi());
        }

        /**
         * A new calculator per call over the shared profile data store.
         * daysRemainingInTrialCalculator follows the same pattern.
         */
        private StartRecordingDatePassedCalculator startRecordingDatePassedCalculator() {
            return new StartRecordingDatePassedCalculator((CoreProfileDataStore) coreProfileDataStoreProvider.get());
        }

        /**
         * A new manager per call. Its data comes from the shared preferences and internal
         * configuration, and the Gson instance comes from SdkModule's static getter.
         */
        private TagMuleManagerImpl tagMuleManagerImpl() {
            return new TagMuleManagerImpl((SharedPreferences) sharedPrefsProvider.get(), (InternalConfiguration) internalConfigurationProvider.get(),
                    SdkModule_Companion_GetGsonFactory.getGson());
        }

        private TagScanLoggerImpl tagScanLoggerImpl() {
            return new TagScanLoggerImpl((TupleWriter) tupleWriterProvider.get());
        }

        private TagWhitelistLogOnAuthUtilityImpl tagWhitelistLogOnAuthUtilityImpl() {
            // Builds a separate whitelist manager through tagWhitelistManagerImpl(). Both that
            // manager and the connection flow draw on shared objects: the preferences, the tuple
            // writer and the memoized flow.
            return new TagWhitelistLogOnAuthUtilityImpl(authenticationManager(), tagWhitelistManagerImpl(), (TagConnectionFlow) tagConnectionFlowProvider.get());
        }

        private TagWhitelistManagerImpl tagWhitelistManagerImpl() {
            return new TagWhitelistManagerImpl((SharedPreferences) sharedPrefsProvider.get(), (TupleWriter) tupleWriterProvider.get());
        }

        private CoreFacade coreTmInternalApi() {
            return OneCmtCoreModule_Companion_ProvideCoreTmInternalApiFactory.provideCoreTmInternalApi((CmtCore) cmtCoreProvider.get());
        }

        /**
         * Obtained straight from the Context on each call. It is a different type from the
         * UserManagerInterface returned by getUserManager.
         */
        private UserManager userManager() {
            return SdkModule_Companion_ProvideUserManagerFactory.provideUserManager(appContext);
        }

        private VehicleMacAddressClassifierImpl vehicleMacAddressClassifierImpl() {
            return new VehicleMacAddressClassifierImpl((InternalConfiguration) internalConfigurationProvider.get());
        }

        private BtPersistentScanStateImpl btPersistentScanStateImpl() {
            return new BtPersistentScanStateImpl((InternalConfiguration) internalConfigurationProvider.get());
        }

        private CmsProvider cmsProvider() {
            return SdkModule_Companion_ProvideCmsProviderFactory.provideCmsProvider(appContext);
        }

        private ConfigTupleFactoryImpl configTupleFactoryImpl() {
            return new ConfigTupleFactoryImpl(userManager(), (Configuration) configurationProvider.get(), (SharedPreferences) sharedPrefsProvider.get(),
                    (SharedPreferences) persistedSharedPrefsProvider.get(), (InternalConfiguration) internalConfigurationProvider.get(), cmsProvider(), appContext);
        }

        private CountryMonitorImpl countryMonitorImpl() {
            // Uses the factory's newInstance with already resolved singletons, so each call
            // creates a monitor sharing those singletons.
            return CountryMonitorImpl_Factory.newInstance((SecretsProvider) secretsProvider.get(), (SharedPreferences) sharedPrefsProvider.get(),
                    (LocalBroadcastManager) localBroadcastManagerProvider.get(), appContext);
        }

        private CrashModuleInitializationImpl crashModuleInitializationImpl() {
            // Each call creates a new initializer around the single crash SDK held by
            // cmtCrashProvider.
            return new CrashModuleInitializationImpl(authenticationManager(), (CrashSdk) cmtCrashProvider.get());
        }

        private CrashModuleNotifierImpl crashModuleNotifierImpl() {
            // The crash manager comes from a static module method, and a new retry configuration
            // is created per call, so notifiers share the triggers object but not the retry
            // configuration.
            return new CrashModuleNotifierImpl((CrashModuleTriggers) crashModuleTriggersProvider.get(),
                    CrashModule_Companion_ProvideCrashManagerFactory.provideCrashManager(),
                    new ImpactReporterRetryConfiguration());
        }

        private CrashSettingsManagerImpl crashSettingsManagerImpl() {
            // A new manager per call. Its triggers object is the memoized one the crash detection
            // status also holds.
            return new CrashSettingsManagerImpl(CrashModule_Companion_ProvideCrashSettingsManagerFactory.provideCrashSettingsManager(),
                    (CrashSettingsTriggers) crashSettingsTriggersProvider.get());
        }

        private DaysRemainingInTrialCalculator daysRemainingInTrialCalculator() {
            return new DaysRemainingInTrialCalculator((CoreProfileDataStore) coreProfileDataStoreProvider.get());
        }

        private DefaultApplicationInfoProvider defaultApplicationInfoProvider() {
            // Combines the Context with the memoized package manager.
            return new DefaultApplicationInfoProvider(appContext, (PackageManager) providePackageManagerProvider.get());
        }

        private DrivewellLogoutDataResetImpl drivewellLogoutDataResetImpl() {
            // Logout reset gathers the authentication manager, a new pass-through requester, the
            // shared preferences, a new cache clearer and the memoized phone-only Wi-Fi
            // suppressor.
            return new DrivewellLogoutDataResetImpl(authenticationManager(), passThruRequester(), (SharedPreferences) sharedPrefsProvider.get(), okHttpClientCacheClearerImpl(),
                    (PhoneOnlyWiFiSuppressor) phoneOnlyWiFiSuppressorProvider.get());
        }

        private FeConfigFactoryImpl feConfigFactoryImpl() {
            return new FeConfigFactoryImpl((SharedPreferences) sharedPrefsProvider.get());
        }

        private FilterEngineOneCmt filterEngineOneCmt() {
            // Composes a new filter engine per call from the engine's storage, a fresh
            // feature-engine config factory and the engine's manual state registry.
            return new FilterEngineOneCmt(filterEngineManager(), feConfigFactoryImpl(), sensorEngineManualStateManager());
        }

        private HardBrakeDetectorImpl hardBrakeDetectorImpl() {
            // Uses the memoized globalScopeProvider scope, unlike getGlobalScope, which builds one
            // from the dispatchers.
            return new HardBrakeDetectorImpl(sensorEngineHardBrakeDetector(), (CoroutineScope) globalScopeProvider.get());
        }

        private ImpactUploadRetryDelayProviderImpl impactUploadRetryDelayProviderImpl() {
            // Builds a fresh backoff for every provider, so two callers never share one backoff
            // object.
            return new ImpactUploadRetryDelayProviderImpl(new ImpactUploadExponentialBackoff());
        }

        private LocationEnvImpl locationEnvImpl() {
            return new LocationEnvImpl(appContext);
        }

        private OkHttpClientCacheClearerImpl okHttpClientCacheClearerImpl() {
            return new OkHttpClientCacheClearerImpl(appContext);
        }

        private OneCmtAuthStateChangeNotifierImpl oneCmtAuthStateChangeNotifierImpl() {
            return new OneCmtAuthStateChangeNotifierImpl(authenticationManager(), broadcastSenderImpl());
        }

        private PassThruRequester passThruRequester() {
            return new PassThruRequester(appContext, (Configuration) configurationProvider.get(), (SecretsProvider) secretsProvider.get());
        }

        private ProfileManagerImpl profileManagerImpl() {
            // Pairs the shared user manager and profile data store with newly built helpers. The
            // ProfileSetter comes from the public getProfileSetter, so it is also new on each
            // call.
            return new ProfileManagerImpl((UserManagerInterface) userManagerProvider.get(), (CoreProfileDataStore) coreProfileDataStoreProvider.get(),
                    (Configuration) configurationProvider.get(), passThruRequester(), daysRemainingInTrialCalculator(), startRecordingDatePassedCalculator(), getProfileSetter());
        }

        private CoreSdkVersions sdkVersions() {
            // Derived from the core's internal API on each call; sensorEngineSdkVersionsImpl
            // builds on it.
            return OneCmtCoreModule_Companion_ProvideSdkVersionsFactory.provideSdkVersions(coreTmInternalApi());
        }

        private SensorEngineConfigFactoryImpl sensorEngineConfigFactoryImpl() {
            return new SensorEngineConfigFactoryImpl(serviceConfiguration, (InternalConfiguration) internalConfigurationProvider.get());
        }

        private SensorEngineEnablerImpl sensorEngineEnablerImpl() {
            // A new enabler per call, over the authentication manager and the one memoized
            // SensorEngineExt.
            return new SensorEngineEnablerImpl(authenticationManager(), (SensorEngineExt) sensorEngineExtProvider.get());
        }

        /**
         * Returns the engine's storage view, which filterEngineOneCmt wraps.
         */
        private SensorStorage filterEngineManager() {
            return SensorEngineModule_Companion_ProvideFilterEngineManagerFactory.provideFilterEngineManager((SensorEngine) sensorEngineProvider.get());
        }

        private EngineStatus sensorEngineHardBrakeDetector() {
            // Returns the engine's status view, which hardBrakeDetectorImpl wraps.
            return SensorEngineModule_Companion_ProvideSensorEngineHardBrakeDetectorFactory.provideSensorEngineHardBrakeDetector((SensorEngine) sensorEngineProvider.get());
        }

        @Override
        public Context getAppContext() {
            return appContext;
        }

        @Override
        public ApplicationInfoProvider getApplicationInfoProvider() {
            // Each call builds a new info provider; see defaultApplicationInfoProvider.
            return defaultApplicationInfoProvider();
        }

        @Override
        public OneCmtAuthStateChangeNotifier getAuthStateChangeNotifier() {
            return oneCmtAuthStateChangeNotifierImpl();
        }

        @Override
        public BatteryMonitorInterface getBatteryMonitor() {
            // The memoized battery monitor, the same object the non-start manager was given.
            return (BatteryMonitorInterface) batteryMonitorImplProvider.get();
        }

        @Override
        public BtPersistentScanState getBtPersistentScanState() {
            // Built fresh per call, but its state lives in the shared internal configuration, so
            // separate instances see the same values.
            return btPersistentScanStateImpl();
        }

        @Override
        public BtScan8ConnectionUtility getBtScan8ConnectionUtility() {
            return (BtScan8ConnectionUtility) btScan8ConnectionUtilityProvider.get();
        }

        @Override
        public BtScanBootstrapper getBtScanBootstrapper() {
            // Returns the bootstrapper chosen on the first get; later calls return that object
            // even if the internal configuration has since changed.
            return (BtScanBootstrapper) btScanBootstrapperProvider.get();
        }

        @Override
        public CmtNotificationManager getCmtNotificationManager() {
            return (CmtNotificationManager) cmtNotificationManagerProvider.get();
        }

        @Override
        public ConfigTupleFactory getConfigTupleFactory() {
            // A new factory per call, built by configTupleFactoryImpl rather than through the
            // provider the tuple writer holds.
            return configTupleFactoryImpl();
        }

        @Override
        public CountryMonitor getCountryMonitor() {
            // A new monitor per call; the non-start manager holds its own instance through an
            // unscoped provider.
            return countryMonitorImpl();
        }

        @Override
        public CrashDetectionStatus getCrashDetectionStatus() {
            // The memoized status, sharing its triggers with every CrashSettingsManager built by
            // this component.
            return (CrashDetectionStatus) crashDetectionStatusProvider.get();
        }

        @Override
        public CrashModuleInitialization getCrashModuleInitialization() {
            return crashModuleInitializationImpl();
        }

        @Override
        public CrashModuleNotifier getCrashModuleNotifier() {
            return crashModuleNotifierImpl();
        }

        @Override
        public CrashModuleTriggers getCrashModuleTriggers() {
            // The same memoized triggers object that each notifier from getCrashModuleNotifier is
            // wired with.
            return (CrashModuleTriggers) crashModuleTriggersProvider.get();
        }

        @Override
        public CrashSettingsManager getCrashSettingsManager() {
            return crashSettingsManagerImpl();
        }

        @Override
        public DeviceEventsManagerInterface getDeviceEventsManager() {
            return (DeviceEventsManagerInterface) deviceEventsManagerProvider.get();
        }

        @Override
        public DeviceIdProvider getDeviceIdProvider() {
            return (DeviceIdProvider) deviceIdProvider.get();
        }

        @Override
        public Dispatchers getDispatchers() {
            return (Dispatchers) dispatchersProvider.get();
        }

        @Override
        public DoNotDisturbMonitor getDoNotDisturbMonitor() {
            return (DoNotDisturbMonitor) doNotDisturbMonitorProvider.get();
        }

        @Override
        public DriveDetectorSelector getDriveDetectorSelector() {
            // Returns the memoized selector, which holds the UDD assembly built in initialize2.
            return (DriveDetectorSelector) driveDetectorSelectorProvider.get();
        }

        @Override
        public FilterEngineInterface getFilterEngine() {
            // Each call returns a new FilterEngineOneCmt over the shared engine.
            return filterEngineOneCmt();
        }

        @Override
        public CoroutineScope getGlobalScope() {
            // Not the memoized globalScopeProvider. This builds a scope from the dispatchers
            // through CoroutineModule on each call, while the tag connection factory and
            // hard-brake detector receive the memoized global scope.
            return CoroutineModule_ProvideCoroutineScopeFactory.provideCoroutineScope((Dispatchers) dispatchersProvider.get());
        }

        @Override
        public HardBrakeDetector getHardBrakeDetector() {
            return hardBrakeDetectorImpl();
        }

        @Override
        public ImpactUploadRetryDelayProvider getImpactUploadRetryDelayProvider() {
            return impactUploadRetryDelayProviderImpl();
        }

        @Override
        public InternalConfiguration getInternalConfiguration() {
            return (InternalConfiguration) internalConfigurationProvider.get();
        }

        @Override
        public LocationEnv getLocationEnv() {
            return locationEnvImpl();
        }

        @Override
        public LogoutDataReset getLogoutDataReset() {
            return drivewellLogoutDataResetImpl();
        }

        @Override
        public NonStartManagerInterface getNonStartManager() {
            return (NonStartManagerInterface) nonStartManagerImplProvider.get();
        }

        @Override
        public okhttp3.OkHttpClient getOkHttpClient() {
            // Resolved from the one shared core on each call; the same core feeds the sensor
            // engine and crash factories through okHttpClientProvider.
            return OneCmtCoreModule_Companion_ProvideOkHttpClientFactory.provideOkHttpClient((CmtCore) cmtCoreProvider.get());
        }

        @Override
        public PhoneOnlyVehicleWiFiDb getPhoneOnlyVehicleWiFiDb() {
            return (PhoneOnlyVehicleWiFiDb) phoneOnlyVehicleWiFiDbProvider.get();
        }

        @Override
        public PhoneOnlyWiFiSuppressor getPhoneOnlyWiFiSuppressor() {
            return (PhoneOnlyWiFiSuppressor) phoneOnlyWiFiSuppressorProvider.get();
        }

        @Override
        public ProfileManager getProfileManager() {
            // A new profile manager per call; see profileManagerImpl for what is shared.
            return profileManagerImpl();
        }

        @Override
        public ProfileSetter getProfileSetter() {
            return new ProfileSetter((CoreProfileDataStore) coreProfileDataStoreProvider.get(), (Configuration) configurationProvider.get());
        }

        @Override
        public RemoteConfigurationSink getRemoteConfigurationSink() {
            // Returns the same memoized object as getSdkConfiguration, cast to a different
            // interface.
            return (RemoteConfigurationSink) drivewellSdkConfigurationProvider.get();
        }

        @Override
        public SdkConfiguration getSdkConfiguration() {
            // Same object as getRemoteConfigurationSink, so both getters work on one configuration
            // instance.
            return (SdkConfiguration) drivewellSdkConfigurationProvider.get();
        }

        @Override
        public SecretsProvider getSecretsProvider() {
            return (SecretsProvider) secretsProvider.get();
        }

        @Override
        public SensorEngine getSensorEngine() {
            // The memoized engine; the first call anywhere in the graph to need it triggers its
            // construction.
            return (SensorEngine) sensorEngineProvider.get();
        }

        @Override
        public SensorEngineConfigFactory getSensorEngineConfigFactory() {
            return sensorEngineConfigFactoryImpl();
        }

        @Override
        public SensorEngineEnabler getSensorEngineEnabler() {
            return sensorEngineEnablerImpl();
        }

        @Override
        public SensorEngineSdkConfigRefresher getSensorEngineSdkConfigRefresher() {
            return (SensorEngineSdkConfigRefresher) sensorEngineSdkConfigurationImplProvider.get();
        }

        @Override
        public SensorEngineUploadConfigProxy getSensorEngineUploadConfigProxy() {
            return sensorEngineUploadConfigProxyImpl();
        }

        @Override
        public SensorFlowInfoProvider getSensorFlowInfoProvider() {
            return sensorFlowInfoProviderImpl();
        }

        @Override
        public ForceUploader getSensorFlowManager() {
            // Derived from the shared engine on each call.
            return SensorEngineModule_Companion_ProvideSensorFlowManagerFactory.provideSensorFlowManager((SensorEngine) sensorEngineProvider.get());
        }

        @Override
        public ServerTimeUpdater getServerTimeUpdater() {
            // A new updater per call, each with its own FilterEngineOneCmt over the shared engine.
            return serverTimeUpdaterImpl();
        }

        @Override
        public ServiceConfiguration getServiceConfiguration() {
            return serviceConfiguration;
        }

        @Override
        public ServiceIntentFactory getServiceIntentFactory() {
            // A new intent factory per call, built from the stored service configuration.
            return serviceIntentFactoryImpl();
        }

        @Override
        public ForegroundServiceLauncher getServiceLauncher() {
            return (ForegroundServiceLauncher) foregroundServiceLauncherProvider.get();
        }

        @Override
        public ServiceStarter getServiceStarter() {
            return (ServiceStarter) serviceStarterProvider.get();
        }

        @Override
        public SessionActivatorHelper getSessionActivatorHelper() {
            // A new helper per call around a session activator read from the core's internal API.
            return new SessionActivatorHelper(sessionActivator());
        }

        @Override
        public StandbyModeManagerInterface getStandbyModeManager() {
            return (StandbyModeManagerInterface) standbyModeManagerImplProvider.get();
        }

        @Override
        public SwitchingTupleSink getSwitchingTupleSink() {
            return (SwitchingTupleSink) switchingTupleSinkProvider.get();
        }

        @Override
        public TagConnectionFlow getTagConnectionFlow() {
            return (TagConnectionFlow) tagConnectionFlowProvider.get();
        }

        @Override
        public TagConnectionManagerFactory getTagConnectionManagerFactory() {
            // CoreEnv is read once and passed both directly and into TagStatusManager.get, so the
            // factory and the status manager use the same object. TagDb and ImpactRecordingManager
            // come from their own static accessors. The tag environment is unscoped, so a new one
            // is built for each factory.
            CoreEnv coreEnv = (CoreEnv) defaultCoreEnvProvider.get();
            return new TagConnectionManagerFactoryImpl(coreEnv, (TagEnv) tagEnvImplProvider.get(), TagStatusManager.get(coreEnv),
                    TagDb.get(appContext), tagMuleManagerImpl(), ImpactRecordingManager.get(), (TagConnectionFlow) tagConnectionFlowProvider.get(),
                    (Dispatchers) dispatchersProvider.get(), (CoroutineScope) globalScopeProvider.get());
        }

        @Override
        public TagMuleManager getTagMuleManager() {
            // A new manager per call; see tagMuleManagerImpl for what is shared.
            return tagMuleManagerImpl();
        }

        @Override
        public TagScanLogger getTagScanLogger() {
            return tagScanLoggerImpl();
        }

        @Override
        public TagWhitelistLogOnAuthUtility getTagWhitelistLogOnAuthUtility() {
            return tagWhitelistLogOnAuthUtilityImpl();
        }

        @Override
        public TagWhitelistManager getTagWhitelistManager() {
            // A new manager per call, backed by the shared preferences and tuple writer.
            return tagWhitelistManagerImpl();
        }

        @Override
        public SensorEngineTickFileUploadManagerWrapper getTickFileUploader() {
            // A new wrapper per call around the engine's tick upload manager.
            return sensorEngineTickFileUploadManagerWrapperImpl();
        }

        @Override
        public TupleWriter getTupleWriter() {
            return (TupleWriter) tupleWriterProvider.get();
        }

        @Override
        public UserManagerInterface getUserManager() {
            return (UserManagerInterface) userManagerProvider.get();
        }

        @Override
        public VehicleMacAddressClassifier getVehicleMacAddressClassifier() {
            // A new classifier per call, reading the shared internal configuration.
            return vehicleMacAddressClassifierImpl();
        }

        @Override
        public WiFiConnectionFlow getWiFiConnectionFlow() {
            return (WiFiConnectionFlow) wiFiConnectionFlowProvider.get();
        }

        @Override
        public WiFiConnectionMonitor getWiFiConnectionMonitor() {
            return (WiFiConnectionMonitor) wiFiConnectionMonitorProvider.get();
        }

        @Override
        public WiFiLossBroadcaster getWiFiLossBroadcaster() {
            // The memoized broadcaster built over the shared Wi-Fi flow, broadcast manager and
            // bootstrapper.
            return (WiFiLossBroadcaster) wiFiLossBroadcasterProvider.get();
        }
    }
}
