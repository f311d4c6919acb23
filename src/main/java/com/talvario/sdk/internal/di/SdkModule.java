/*
 * Supplies the object graph for the SDK's internal services. The nested Companion holds the
 * provider methods that have a body: some fetch shared objects through static getters, and others
 * pick one of two implementations at call time. Each abstract method pairs one concrete class
 * parameter with the interface type returned for it. The sibling factory classes reach Companion
 * through the static companion field, wrap each of its methods and null-check the result. Two
 * SharedPreferences of the same type are exposed and are told apart only by their qualifier
 * annotations. The choosing methods receive both candidates as unresolved providers and call get
 * on just one of them.
 */
package com.talvario.sdk.internal.di;

import javax.inject.Provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.talvario.sdk.AppConfiguration;
import com.talvario.sdk.BtScan8ConnectionUtility;
import com.talvario.sdk.BtScan8ConnectionUtilityImpl;
import com.talvario.sdk.BtScan8WorkScheduler;
import com.talvario.sdk.BtScan8WorkSchedulerImpl;
import com.talvario.sdk.BtScanBootstrapper;
import com.talvario.sdk.BtScanExtensions;
import com.talvario.sdk.BtScanExtensionsImpl;
import com.talvario.sdk.CoreEnv;
import com.talvario.sdk.CoreProfileDataStore;
import com.talvario.sdk.CoreProfileDataStoreSharedPrefs;
import com.talvario.sdk.DefaultCoreEnv;
import com.talvario.sdk.FeConfigFactory;
import com.talvario.sdk.FeConfigFactoryImpl;
import com.talvario.sdk.InternalConfiguration;
import com.talvario.sdk.LegacyBtScanBootstrapperFactory;
import com.talvario.sdk.OkHttpClientCacheClearer;
import com.talvario.sdk.OkHttpClientCacheClearerImpl;
import com.talvario.sdk.TagEnv;
import com.talvario.sdk.TagEnvImpl;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.btpersistentscan.BtPersistentScanState;
import com.talvario.sdk.btpersistentscan.BtPersistentScanStateImpl;
import com.talvario.sdk.btpersistentscan.BtReactivePlanter;
import com.talvario.sdk.btpersistentscan.BtReactivePlanterImpl;
import com.talvario.sdk.cms.CmsProvider;
import com.talvario.sdk.internal.battery.BatteryMonitorImpl;
import com.talvario.sdk.internal.battery.BatteryMonitorInterface;
import com.talvario.sdk.internal.bluetooth.VehicleMacAddressClassifier;
import com.talvario.sdk.internal.bluetooth.VehicleMacAddressClassifierImpl;
import com.talvario.sdk.internal.countrymonitor.CountryMonitor;
import com.talvario.sdk.internal.countrymonitor.CountryMonitorImpl;
import com.talvario.sdk.internal.datareset.DrivewellLogoutDataResetImpl;
import com.talvario.sdk.internal.datareset.LogoutDataReset;
import com.talvario.sdk.internal.deviceevents.DeviceEventsManagerImpl;
import com.talvario.sdk.internal.deviceevents.DeviceEventsManagerInterface;
import com.talvario.sdk.internal.distraction.DoNotDisturbMonitor;
import com.talvario.sdk.internal.distraction.DoNotDisturbMonitorImpl;
import com.talvario.sdk.internal.drivedetector.BgTripReceiverImpl;
import com.talvario.sdk.internal.drivedetector.BgTripReceiverInterface;
import com.talvario.sdk.internal.impact.SensorFlowInfoProvider;
import com.talvario.sdk.internal.impact.SensorFlowInfoProviderImpl;
import com.talvario.sdk.internal.nonstart.NonStartManagerImpl;
import com.talvario.sdk.internal.nonstart.NonStartManagerInterface;
import com.talvario.sdk.internal.notification.CmtNotificationManager;
import com.talvario.sdk.internal.notification.CmtNotificationManagerImpl;
import com.talvario.sdk.internal.phoneonly.PhoneOnlyVehicleWiFiDb;
import com.talvario.sdk.internal.phoneonly.PhoneOnlyVehicleWiFiDbImpl;
import com.talvario.sdk.internal.phoneonly.PhoneOnlyWiFiSuppressor;
import com.talvario.sdk.internal.phoneonly.WiFiConnectionMonitor;
import com.talvario.sdk.internal.phoneonly.WiFiConnectionMonitorImpl;
import com.talvario.sdk.internal.phoneonly.WiFiLossBroadcaster;
import com.talvario.sdk.internal.phoneonly.WiFiLossBroadcasterImpl;
import com.talvario.sdk.internal.profile.ProfileManager;
import com.talvario.sdk.internal.profile.ProfileManagerImpl;
import com.talvario.sdk.internal.service.Android12ForegroundServiceUnblocker;
import com.talvario.sdk.internal.service.ForegroundServiceLauncher;
import com.talvario.sdk.internal.service.ForegroundServiceUnblocker;
import com.talvario.sdk.internal.service.ServiceIntentFactory;
import com.talvario.sdk.internal.service.ServiceIntentFactoryImpl;
import com.talvario.sdk.internal.service.ServiceStarter;
import com.talvario.sdk.internal.service.ServiceStarterImpl;
import com.talvario.sdk.internal.standby.StandbyModeManagerImpl;
import com.talvario.sdk.internal.standby.StandbyModeManagerInterface;
import com.talvario.sdk.internal.tag.TagConnectionFlow;
import com.talvario.sdk.internal.tag.TagConnectionFlowImpl;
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
import com.talvario.sdk.internal.tuplewriter.TupleWriter;
import com.talvario.sdk.internal.user.BroadcastSender;
import com.talvario.sdk.internal.user.BroadcastSenderImpl;
import com.talvario.sdk.internal.util.ApplicationInfoProvider;
import com.talvario.sdk.internal.util.DefaultApplicationInfoProvider;
import com.talvario.sdk.internal.util.DeviceIdProvider;
import com.talvario.sdk.internal.util.DeviceIdProviderImpl;
import com.talvario.sdk.internal.util.LocationEnv;
import com.talvario.sdk.internal.util.LocationEnvImpl;
import com.talvario.sdk.internal.util.TimeProvider;
import com.talvario.sdk.internal.util.TimeProviderImpl;
import com.talvario.sdk.internal.wifi.WiFiConnectionFlow;
import com.talvario.sdk.internal.wifi.WiFiConnectionFlowImpl;
import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.Sp;
import com.google.gson.Gson;

public interface SdkModule {
    /**
     * Interface fields are implicitly public, static and final, so this is one shared Companion
     * reached without any instance of the interface. Every factory class calls its provider method
     * through this field.
     */
    Companion companion = Companion.INSTANCE;

    /** The same instance under the name the other factories use. */
    Companion COMPANION = companion;

    /**
     * Groups the provider methods that need a body. Apart from INSTANCE it keeps no state, so any
     * factory can call these methods without setup.
     */
    final class Companion {
        static final Companion INSTANCE = new Companion();

        /**
         * Private so that INSTANCE, created once when the class is initialized, stays the only
         * Companion.
         */
        private Companion() {
        }

        /**
         * Both SharedPreferences methods return the same type, so this qualifier is what separates
         * this one from the instance returned by provideSpSharedPrefs. A consumer must carry the
         * same annotation to get this one.
         */
        @SpPersistedSharedPreferences
        public final SharedPreferences provideSpPersistedSharedPrefs(Context context) {
            SharedPreferences persisted = Sp.getPersisted(context);
            return persisted;
        }

        @SpSharedPreferences
        public final SharedPreferences provideSpSharedPrefs(Context context) {
            SharedPreferences preferences = Sp.get(context);
            return preferences;
        }

        public final UserManager provideUserManager(Context context) {
            UserManager manager = UserManager.get(context);
            return manager;
        }

        public final Configuration provideConfiguration(Context context) {
            Configuration configuration = AppConfiguration.getConfiguration(context);
            return configuration;
        }

        public final CoreProfileDataStore provideCoreProfileDataStore(Context context, SecretsProvider secretsProvider, @SpSharedPreferences SharedPreferences sharedPrefs, Configuration configuration) {
            CoreProfileDataStore store = CoreProfileDataStoreSharedPrefs.get(context, secretsProvider, sharedPrefs, configuration);
            return store;
        }

        /**
         * Delegates to GsonHelper, so every Gson handed out here has whatever setup that helper
         * applies.
         */
        public final Gson getGson() {
            Gson gson = GsonHelper.getGson();
            return gson;
        }

        public final CmsProvider provideCmsProvider(Context context) {
            // Builds a new CmsProvider on each call of this method, unlike the neighbouring
            // methods, which go through static getters.
            return new CmsProvider(context);
        }

        // The Android 12 launcher is only used when both the device and the app target API 31 or later.
        public final ForegroundServiceLauncher getForegroundServiceLauncher(Context context, Provider android12Launcher, Provider alwaysLaunchingLauncher) {
            // Either check alone forces the fallback. A device on API 33 running an app whose
            // targetSdkVersion is 30 fails the second test and gets alwaysLaunchingLauncher, and
            // an app targeting 31 on an API 30 device fails the first. Only the chosen provider's
            // get is called, so the other launcher is never created here.
            if (Build.VERSION.SDK_INT < 31 || context.getApplicationInfo().targetSdkVersion < 31) {
                Object object = alwaysLaunchingLauncher.get();
                return (ForegroundServiceLauncher) object;
            }
            // The providers are raw, so the result is cast. A provider that yields something other
            // than a ForegroundServiceLauncher would fail here with a ClassCastException.
            Object object2 = android12Launcher.get();
            return (ForegroundServiceLauncher) object2;
        }

        public final DeviceEventsManagerInterface provideDeviceEventsManager(Context context, InternalConfiguration internalConfiguration, TupleWriter tupleWriter) {
            // Each call starts a new thread named DeviceEventsHandler. Nothing here ever quits it.
            HandlerThread handlerThread = new HandlerThread("DeviceEventsHandler");
            // start must come before getLooper. On a thread that has not been started, getLooper
            // returns null and the Handler could not be built on it.
            handlerThread.start();
            // Work posted to this Handler runs on the DeviceEventsHandler thread, not on the
            // thread that called this method.
            return new DeviceEventsManagerImpl(context, internalConfiguration, tupleWriter, new Handler(handlerThread.getLooper()));
        }

        public final BtScanBootstrapper getBtScanBootstrapper(InternalConfiguration internalConfig, Provider btScan8Bootstrapper, Provider legacyBtScanBootstrapper) {
            // The flag is read once per call. When persistent scan is enabled, the BtScan8
            // provider's object is returned as is. Otherwise the legacy provider yields a factory
            // whose create builds the bootstrapper, so only one of the two paths is resolved.
            if (internalConfig.isBtPersistentScanEnabled()) {
                return (BtScanBootstrapper) btScan8Bootstrapper.get();
            }
            return ((LegacyBtScanBootstrapperFactory) legacyBtScanBootstrapper.get()).create();
        }

        public final PhoneOnlyWiFiSuppressor getPhoneOnlyWiFiSuppressor(InternalConfiguration internalConfig, Provider wiFiScanSuppressor, Provider noOpWiFiScanSuppressor) {
            // Picks the real suppressor when phone-only WiFi suppression is enabled and the no-op
            // one otherwise. The unselected provider's get is never called, so that suppressor is
            // not built here.
            if (internalConfig.isPhoneOnlySuppressOnWiFiEnabled()) {
                return (PhoneOnlyWiFiSuppressor) wiFiScanSuppressor.get();
            }
            return (PhoneOnlyWiFiSuppressor) noOpWiFiScanSuppressor.get();
        }
    }

    /**
     * Every abstract method below has the same shape, whether its prefix is get or bind. It takes
     * one concrete class and returns an interface type, with no body.
     */
    TagMuleManager getTagMuleManager(TagMuleManagerImpl impl);

    BtPersistentScanState getBtPersistentScanState(BtPersistentScanStateImpl impl);

    TagConnectionFlow getTagConnectionFlow(TagConnectionFlowImpl impl);

    NonStartManagerInterface bindNonStartManager(NonStartManagerImpl impl);

    TagWhitelistManager getTagWhitelistManager(TagWhitelistManagerImpl impl);

    TagScanLogger getTagScanLogger(TagScanLoggerImpl impl);

    TagEnv bindTagEnv(TagEnvImpl impl);

    BgTripReceiverInterface bindBgTripReceiver(BgTripReceiverImpl impl);

    TagWhitelistLogOnAuthUtility getTagWhitelistLogOnAuthUtility(TagWhitelistLogOnAuthUtilityImpl impl);

    CoreEnv bindCoreEnv(DefaultCoreEnv impl);

    BtScan8ConnectionUtility bindBtScan8ConnectionUtility(BtScan8ConnectionUtilityImpl impl);

    LogoutDataReset bindLogoutDataReset(DrivewellLogoutDataResetImpl impl);

    LocationEnv bindLocationEnv(LocationEnvImpl impl);

    TimeProvider bindTimeProvider(TimeProviderImpl impl);

    BatteryMonitorInterface bindInternalBatteryMonitor(BatteryMonitorImpl impl);

    BtScan8WorkScheduler bindBtScan8WorkScheduler(BtScan8WorkSchedulerImpl impl);

    ApplicationInfoProvider bindApplicationInfoProvider(DefaultApplicationInfoProvider impl);

    WiFiConnectionMonitor bindWiFiConnectionMonitor(WiFiConnectionMonitorImpl impl);

    CountryMonitor bindCountryMonitor(CountryMonitorImpl impl);

    StandbyModeManagerInterface bindStandbyModeManager(StandbyModeManagerImpl impl);

    CmtNotificationManager bindCmtNotificationManager(CmtNotificationManagerImpl impl);

    ServiceIntentFactory bindServiceIntentFactory(ServiceIntentFactoryImpl impl);

    DeviceIdProvider bindDeviceIdProvider(DeviceIdProviderImpl impl);

    OkHttpClientCacheClearer bindOkHttpClientCacheClearer(OkHttpClientCacheClearerImpl impl);

    SensorFlowInfoProvider bindSensorFlowInfoProvider(SensorFlowInfoProviderImpl impl);

    ServiceStarter bindServiceStarter(ServiceStarterImpl impl);

    WiFiConnectionFlow bindWiFiConnectionFlow(WiFiConnectionFlowImpl impl);

    DoNotDisturbMonitor getDoNotDisturbMonitor(DoNotDisturbMonitorImpl impl);

    PhoneOnlyVehicleWiFiDb bindPhoneOnlyVehicleWiFiDb(PhoneOnlyVehicleWiFiDbImpl impl);

    WiFiLossBroadcaster bindWiFiLossBroadcaster(WiFiLossBroadcasterImpl impl);

    ProfileManager bindProfileManager(ProfileManagerImpl impl);

    BroadcastSender bindBroadcastSender(BroadcastSenderImpl impl);

    BtScanExtensions bindBtScanExtensions(BtScanExtensionsImpl impl);

    /**
     * This unblocker is bound with no API-level check, unlike the launcher that
     * getForegroundServiceLauncher chooses by device and target API.
     */
    ForegroundServiceUnblocker bindForegroundServiceUnblocker(Android12ForegroundServiceUnblocker impl);

    BtReactivePlanter bindBtReactivePlanter(BtReactivePlanterImpl impl);

    VehicleMacAddressClassifier bindVehicleMacAddressClassifier(VehicleMacAddressClassifierImpl impl);

    FeConfigFactory bindFeConfigFactory(FeConfigFactoryImpl impl);

    SensorEngineTickFileUploadManagerWrapper bindTickFileUploader(SensorEngineTickFileUploadManagerWrapperImpl impl);
}
