/*
 * Collects a snapshot of app, battery, permission and scan state into one SdkConfigTuple, for a
 * caller or for a log line. Each call reads current values afresh from the platform helpers, the
 * shared preferences and the injected providers; nothing is cached between calls. getInstance
 * builds one shared instance from the first CoreEnv it is given.
 */
package com.talvario.sdk;

import android.os.Build;

import com.talvario.sdk.btpersistentscan.BtPersistentScanState;
import com.talvario.sdk.cms.CmsProvider;
import com.talvario.sdk.internal.battery.BatteryMonitorInterface;
import com.talvario.sdk.internal.impact.SensorFlowInfo;
import com.talvario.sdk.internal.impact.SensorFlowInfoProvider;
import com.talvario.sdk.tuple.SdkConfigTuple;
import com.talvario.sdk.types.AppImportance;
import com.talvario.sdk.types.Device;
import com.talvario.sdk.util.BatteryOptimizationUtils;
import com.talvario.sdk.util.PermissionUtils;
import com.talvario.sdk.util.StringUtils;

class SdkConfigTupleBuilder {
    private final CoreEnv env;
    private final BatteryMonitorInterface batteryMonitor;
    private final CmsProvider cmsProvider;
    private final BtPersistentScanState persistentScanState;
    private final SensorFlowInfoProvider flowInfoProvider;

    private static SdkConfigTupleBuilder instance;

    public SdkConfigTupleBuilder(CoreEnv env, BatteryMonitorInterface batteryMonitorInterface,
                          CmsProvider cmsProvider, BtPersistentScanState persistentScanState,
                          SensorFlowInfoProvider sensorFlowInfoProvider) {
        this.env = env;
        this.batteryMonitor = batteryMonitorInterface;
        this.cmsProvider = cmsProvider;
        this.persistentScanState = persistentScanState;
        this.flowInfoProvider = sensorFlowInfoProvider;
    }

    /**
     * Later calls return the first instance and ignore the env they pass.
     */
    public static synchronized SdkConfigTupleBuilder getInstance(CoreEnv env) {
        if (instance == null) {
            instance = new SdkConfigTupleBuilder(
                    env,
                    SdkComponentImpl.getInstance().getBatteryMonitor(),
                    new CmsProvider(env.getContext()),
                    BtPersistentScanState.get(),
                    SensorFlowInfoProvider.get()
            );
        }
        return instance;
    }

    /** Last time a background trip location was received */
    private long getLastBgTripLocationMillis() {
        // This and the UA time stamp below read 0 when their key was never written.
        return env.getSp().getLong("BG_TRIP_LOCATION_RECEIVED_MILLIS", 0);
    }

    /** Last time a background trip UA update was received. */
    private long getLastBgTripUaMillis() {
        return env.getSp().getLong("BG_TRIP_UA_RECEIVED_MILLIS", 0);
    }


    public SdkConfigTuple collectSdkConfig() {
        AppImportance appImportance = BatteryOptimizationUtils.getAppImportance();
        // A foreground app and one running a foreground service both count as visible; any other
        // importance gives false.
        boolean foregroundVisibility = appImportance == AppImportance.FOREGROUND || appImportance == AppImportance.FOREGROUND_SERVICE;

        Device.LocationPermissionState netLocPermission = PermissionUtils.getNetLocPermissionState(env.getContext());
        // A provider turned off in system settings overrides the permission state. For example, a
        // granted permission with network location off reports SYSTEM_DISABLED, and GPS below
        // follows the same rule.
        if (!PermissionUtils.isNetLocEnabled(env.getContext())) { netLocPermission = Device.LocationPermissionState.SYSTEM_DISABLED; }

        Device.LocationPermissionState gpsLocPermission = PermissionUtils.getGpsPermissionState(env.getContext());
        if (!PermissionUtils.isGpsEnabled(env.getContext())) { gpsLocPermission = Device.LocationPermissionState.SYSTEM_DISABLED; }

        Boolean autoRevokeWhitelisted = null;
        // The auto-revoke query exists only from API level R, so on older versions the tuple
        // carries null instead of false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            autoRevokeWhitelisted = env.getContext().getPackageManager().isAutoRevokeWhitelisted();
        }

        SensorFlowInfo flowImpactInfo = flowInfoProvider.sensorFlowImpactInfo();
        String eventConfig = flowImpactInfo.getConfig();
        // Empty strings from the flow info become null, so the tuple has no hash or version when
        // no event config is present; otherwise the hash is taken over the full config text.
        String eventConfigHash = (!eventConfig.isEmpty()) ? StringUtils.hash(eventConfig) : null;
        String eventConfigVersion = flowImpactInfo.getVersion();
        String eventConfigVersionOrNull = (!eventConfigVersion.isEmpty()) ? eventConfigVersion : null;

        // Argument order must match the SdkConfigTuple constructor. The battery position holds the
        // negation of isBatteryOkToRecordDrive, so true there means the battery check did not
        // pass.
        return new SdkConfigTuple(
                cmsProvider.getGmsVersionCode(),
                cmsProvider.getGmsStatus(),
                cmsProvider.getHmsVersionCode(),
                cmsProvider.getHmsStatus(),
                env.getConfiguration().isUserPreferenceServiceForeground(),
                appImportance,
                foregroundVisibility,
                getLastBgTripUaMillis(),
                getLastBgTripLocationMillis(),
                CmtService.isRunning(),
                false,
                !batteryMonitor.isBatteryOkToRecordDrive(false),
                BatteryOptimizationUtils.getIsIgnoringBatteryOptimizations(env.getContext()),
                BatteryOptimizationUtils.isInDozeMode(env.getContext()),
                BatteryOptimizationUtils.getAppStandbyBucket(env.getContext()),
                BatteryOptimizationUtils.isAppInactive(env.getContext()),
                BatteryOptimizationUtils.isBackgroundRestricted(env.getContext()),
                BatteryOptimizationUtils.isInPowerSave(env.getContext()),
                netLocPermission,
                gpsLocPermission,
                PermissionUtils.hasUserActivityPermissions(env.getContext()),
                autoRevokeWhitelisted,
                persistentScanState.isBtPersistentScanEnabled(),
                eventConfigHash,
                eventConfigVersionOrNull
        );
    }

    public void logState(String msg) {
        // CLog is initialised with the context first; the caller's message becomes the log tag and
        // the tuple's text becomes the body.
        CLog.ensureInitialized(env.getContext());
        SdkConfigTuple sdkConfig = collectSdkConfig();
        CLog.i(msg, sdkConfig.toString());
    }
}
