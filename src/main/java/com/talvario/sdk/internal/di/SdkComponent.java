/*
 * Declares the SDK's object graph as a single interface: a nested Factory builds an SdkComponent
 * from an Android Context and a ServiceConfiguration, and callers then pull each collaborator
 * through a no-argument getter. The collaborators cover configuration, Bluetooth and tag scanning,
 * crash detection, the sensor engine, Wi-Fi monitoring, services, users and profiles, networking,
 * and a coroutine scope with dispatchers. The interface holds no state of its own, so instances,
 * their lifetimes and whether a getter returns a shared object are all set by the implementation
 * the Factory returns. Callers need both a Context and a ServiceConfiguration in hand and must
 * call Factory.create before any getter can be reached.
 */
package com.talvario.sdk.internal.di;

import android.content.Context;

import com.talvario.sdk.BtScan8ConnectionUtility;
import com.talvario.sdk.BtScanBootstrapper;
import com.talvario.sdk.ConfigTupleFactory;
import com.talvario.sdk.InternalConfiguration;
import com.talvario.sdk.TagConnectionManagerFactory;
import com.talvario.sdk.btpersistentscan.BtPersistentScanState;
import com.talvario.sdk.hardbrake.HardBrakeDetector;
import com.talvario.sdk.internal.auth.SessionActivatorHelper;
import com.talvario.sdk.internal.battery.BatteryMonitorInterface;
import com.talvario.sdk.internal.bluetooth.VehicleMacAddressClassifier;
import com.talvario.sdk.internal.config.RemoteConfigurationSink;
import com.talvario.sdk.internal.config.SdkConfiguration;
import com.talvario.sdk.internal.countrymonitor.CountryMonitor;
import com.talvario.sdk.internal.crash.CrashModuleInitialization;
import com.talvario.sdk.internal.crash.settings.CrashDetectionStatus;
import com.talvario.sdk.internal.crash.settings.CrashSettingsManager;
import com.talvario.sdk.internal.datareset.LogoutDataReset;
import com.talvario.sdk.internal.deviceevents.DeviceEventsManagerInterface;
import com.talvario.sdk.internal.distraction.DoNotDisturbMonitor;
import com.talvario.sdk.internal.engine.FilterEngineInterface;
import com.talvario.sdk.internal.engine.ServerTimeUpdater;
import com.talvario.sdk.internal.impact.CrashModuleNotifier;
import com.talvario.sdk.internal.impact.CrashModuleTriggers;
import com.talvario.sdk.internal.impact.ImpactUploadRetryDelayProvider;
import com.talvario.sdk.internal.impact.SensorFlowInfoProvider;
import com.talvario.sdk.internal.nonstart.NonStartManagerInterface;
import com.talvario.sdk.internal.notification.CmtNotificationManager;
import com.talvario.sdk.internal.onecmt.SensorEngineConfigFactory;
import com.talvario.sdk.internal.onecmt.SensorEngineEnabler;
import com.talvario.sdk.internal.onecmt.SensorEngineSdkConfigRefresher;
import com.talvario.sdk.internal.onecmt.SensorEngineUploadConfigProxy;
import com.talvario.sdk.internal.phoneonly.PhoneOnlyVehicleWiFiDb;
import com.talvario.sdk.internal.phoneonly.PhoneOnlyWiFiSuppressor;
import com.talvario.sdk.internal.phoneonly.WiFiConnectionMonitor;
import com.talvario.sdk.internal.phoneonly.WiFiLossBroadcaster;
import com.talvario.sdk.internal.profile.ProfileManager;
import com.talvario.sdk.internal.profile.ProfileSetter;
import com.talvario.sdk.internal.service.ForegroundServiceLauncher;
import com.talvario.sdk.internal.service.ServiceIntentFactory;
import com.talvario.sdk.internal.service.ServiceStarter;
import com.talvario.sdk.internal.standby.StandbyModeManagerInterface;
import com.talvario.sdk.internal.tag.TagConnectionFlow;
import com.talvario.sdk.internal.tag.TagMuleManager;
import com.talvario.sdk.internal.tag.TagScanLogger;
import com.talvario.sdk.internal.tag.TagWhitelistLogOnAuthUtility;
import com.talvario.sdk.internal.tag.TagWhitelistManager;
import com.talvario.sdk.internal.tickuploader.SensorEngineTickFileUploadManagerWrapper;
import com.talvario.sdk.internal.tuplewriter.SwitchingTupleSink;
import com.talvario.sdk.internal.tuplewriter.TupleWriter;
import com.talvario.sdk.internal.udd.DriveDetectorSelector;
import com.talvario.sdk.internal.user.OneCmtAuthStateChangeNotifier;
import com.talvario.sdk.internal.user.UserManagerInterface;
import com.talvario.sdk.internal.util.ApplicationInfoProvider;
import com.talvario.sdk.internal.util.DeviceIdProvider;
import com.talvario.sdk.internal.util.LocationEnv;
import com.talvario.sdk.internal.wifi.WiFiConnectionFlow;
import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.ServiceConfiguration;
import com.talvario.sdk.util.Dispatchers;

import app.events.ForceUploader;
import app.events.SensorEngine;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

/**
 * Every member is an abstract getter with no parameters. Adding a collaborator means adding a
 * getter here and supplying it in the implementation, and removing one breaks every caller that
 * reads it.
 */
public interface SdkComponent {

    /**
     * Takes the two inputs the graph is built from; nothing in this interface lets either input be
     * replaced after create returns.
     */
    public interface Factory {
        SdkComponent create(Context context, ServiceConfiguration serviceConfiguration);
    }

    public static final class DefaultImpls {
        @GlobalScope
        public static void getGlobalScope$annotations() {
        }
    }

    /**
     * Returns a Context. Factory.create also receives one, but whether these are the same object
     * is decided by the implementation, not by this interface.
     */
    Context getAppContext();

    ApplicationInfoProvider getApplicationInfoProvider();

    OneCmtAuthStateChangeNotifier getAuthStateChangeNotifier();

    BatteryMonitorInterface getBatteryMonitor();

    BtPersistentScanState getBtPersistentScanState();

    BtScan8ConnectionUtility getBtScan8ConnectionUtility();

    BtScanBootstrapper getBtScanBootstrapper();

    CmtNotificationManager getCmtNotificationManager();

    ConfigTupleFactory getConfigTupleFactory();

    CountryMonitor getCountryMonitor();

    CrashDetectionStatus getCrashDetectionStatus();

    CrashModuleInitialization getCrashModuleInitialization();

    CrashModuleNotifier getCrashModuleNotifier();

    CrashModuleTriggers getCrashModuleTriggers();

    CrashSettingsManager getCrashSettingsManager();

    DeviceEventsManagerInterface getDeviceEventsManager();

    DeviceIdProvider getDeviceIdProvider();

    /**
     * Works alongside getGlobalScope: one supplies the dispatchers type and the other a
     * CoroutineScope, both through the same component.
     */
    Dispatchers getDispatchers();

    DoNotDisturbMonitor getDoNotDisturbMonitor();

    DriveDetectorSelector getDriveDetectorSelector();

    FilterEngineInterface getFilterEngine();

    CoroutineScope getGlobalScope();

    HardBrakeDetector getHardBrakeDetector();

    ImpactUploadRetryDelayProvider getImpactUploadRetryDelayProvider();

    InternalConfiguration getInternalConfiguration();

    LocationEnv getLocationEnv();

    LogoutDataReset getLogoutDataReset();

    NonStartManagerInterface getNonStartManager();

    /**
     * If the implementation returns one instance here, every caller shares that client's
     * connection pool and dispatcher, since OkHttp keeps those per client.
     */
    OkHttpClient getOkHttpClient();

    PhoneOnlyVehicleWiFiDb getPhoneOnlyVehicleWiFiDb();

    PhoneOnlyWiFiSuppressor getPhoneOnlyWiFiSuppressor();

    ProfileManager getProfileManager();

    ProfileSetter getProfileSetter();

    RemoteConfigurationSink getRemoteConfigurationSink();

    SdkConfiguration getSdkConfiguration();

    SecretsProvider getSecretsProvider();

    SensorEngine getSensorEngine();

    SensorEngineConfigFactory getSensorEngineConfigFactory();

    SensorEngineEnabler getSensorEngineEnabler();

    SensorEngineSdkConfigRefresher getSensorEngineSdkConfigRefresher();

    SensorEngineUploadConfigProxy getSensorEngineUploadConfigProxy();

    SensorFlowInfoProvider getSensorFlowInfoProvider();

    /**
     * Named for a sensor flow manager but typed as ForceUploader from app.events, so callers see
     * only the ForceUploader API through this getter.
     */
    ForceUploader getSensorFlowManager();

    ServerTimeUpdater getServerTimeUpdater();

    /**
     * Returns the same type that Factory.create takes as its second argument.
     */
    ServiceConfiguration getServiceConfiguration();

    ServiceIntentFactory getServiceIntentFactory();

    /**
     * Named getServiceLauncher but typed as ForegroundServiceLauncher. It is separate from
     * getServiceStarter and getServiceIntentFactory, which each return their own type.
     */
    ForegroundServiceLauncher getServiceLauncher();

    ServiceStarter getServiceStarter();

    SessionActivatorHelper getSessionActivatorHelper();

    StandbyModeManagerInterface getStandbyModeManager();

    SwitchingTupleSink getSwitchingTupleSink();

    TagConnectionFlow getTagConnectionFlow();

    TagConnectionManagerFactory getTagConnectionManagerFactory();

    TagMuleManager getTagMuleManager();

    TagScanLogger getTagScanLogger();

    TagWhitelistLogOnAuthUtility getTagWhitelistLogOnAuthUtility();

    TagWhitelistManager getTagWhitelistManager();

    /**
     * Named getTickFileUploader but typed as SensorEngineTickFileUploadManagerWrapper, so callers
     * work through that wrapper's API.
     */
    SensorEngineTickFileUploadManagerWrapper getTickFileUploader();

    TupleWriter getTupleWriter();

    UserManagerInterface getUserManager();

    VehicleMacAddressClassifier getVehicleMacAddressClassifier();

    WiFiConnectionFlow getWiFiConnectionFlow();

    WiFiConnectionMonitor getWiFiConnectionMonitor();

    /**
     * Last of the Wi-Fi group, with getWiFiConnectionFlow and getWiFiConnectionMonitor. Each is
     * its own getter, so the implementation can supply each one independently.
     */
    WiFiLossBroadcaster getWiFiLossBroadcaster();
}
