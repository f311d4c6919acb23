/*
 * Read-only view of the full internal configuration: service component lookup, Bluetooth tag
 * scanning and connection delays, mule mode, crash and impact handling, GPS and passive bursts,
 * logging switches, network blocking and upload limits. Both static get forms resolve through
 * Companion to the InternalConfiguration held by SdkComponentImpl. Several members have the same
 * name as members of InternalConfigExtensions, but the two interfaces are not related by
 * inheritance.
 */
package com.talvario.sdk;

import android.content.ComponentName;
import android.content.Context;

import com.talvario.sdk.clog.LogFormat;
import com.talvario.sdk.internal.types.CrashDetectorAppNotificationPolicy;
import com.talvario.sdk.internal.types.CrashDetectorSimultaneousCrashesPolicy;
import com.talvario.sdk.internal.types.PhoneOnlyDriveDetectorType;
import com.talvario.sdk.types.DriveDetectorType;

import java.util.List;
import java.util.Set;


public interface InternalConfiguration {
    /**
     * Shared Companion through which the static get methods resolve the instance.
     */
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Maps a service class name to the ComponentName to use for it.
     */
    ComponentName getComponentName(String serviceClassName);

    /**
     * InternalConfigExtensions also declares this; each implementation answers on its own.
     */
    boolean isBInfractionEnabled();

    long getMaximumSecondsNetworkCanBeBlocked();

    boolean isBluetoothDeviceNameHashed();

    int getMaxRetainedDeviceEvents();

    /**
     * Returns true if bluetooth devices needs to stop scan before it starts.
     */
    boolean isBtScanStopBeforeStartEnabled();

    CrashDetectorAppNotificationPolicy getCrashDetectorClientNotificationPolicy();


    /**
     * Returns true if tag live tracking is enabled
     */
    boolean isTagLiveTrackingEnabled();

    long getTagKeepAlivePeriod();

    /**
     * Returns true if impact alerting is enabled
     */
    boolean isImpactAlertEnabled();

    boolean isFullHttpBodyLoggingEnabled();

    long getImpactAlertLifespan();

    long getGpsBurstCoolOffMs();

    /**
     * Returns if trip recording is enabled when trip transport mode with bicycle
     */
    boolean isTripRecordingWhenRidingBicycleEnabled();

    long getBtScanMinRestartIntervalMs();

    boolean isTagMuleModeEnabled();

    boolean isTagMuleBackgroundRestrictedEnabled();

    long getTagConnectionDelayNotOnPolicy();

    /**
     * Named "JsonTree" here, while InternalConfigExtensions has getSensorFlowConfigJson.
     */
    String getSensorFlowConfigJsonTree();

    boolean isFilterEngineClockJumpControlEnabled();

    boolean isS3DownloadEnabled();

    /**
     * Same name and int type as in InternalConfigExtensions.
     */
    int getAccelerometerSamplingRate();

    int getImpactTimerExtensionSeconds();

    boolean isStoringLocationLocallyEnabled();

    PhoneOnlyDriveDetectorType getPhoneOnlyDriveDetectorType();

    boolean isAggressiveTagScanningRestartsEnabled();

    /**
     * Declared as long here, while InternalConfigExtensions declares it as int.
     */
    long getMaxTickUploadFileSize();

    int getRestartableTripMaxMinutes();

    long getDriveStartTickFrequencyMs();

    long getTagSensedTimeoutMs();

    boolean isJavaSideSensorCollectionEnabled();

    int getTagBlacklistTimeGeneralFailureSeconds();

    boolean isBluetoothConnectedDevicesLogged();

    long getToggleBluetoothOnScanFailedIntervalMs();

    Set<String> getBtAutoMacPrefixSet();

    int getTagBlacklistTimeServerRejectionSeconds();

    DriveDetectorType getDriveDetectorType();

    boolean isPhoneTelematicsLoggingEnabled();

    boolean isLoggingNetworkEnvironment();

    /**
     * The context is ignored, because Companion.get(Context) calls get() directly.
     */
    @Deprecated
    static InternalConfiguration get(Context context) {
        return COMPANION.get(context);
    }

    boolean isLocationLoggingEnabled();

    long getTagConnectionDelayMuleModeMs();

    long getTagStatusTickFrequencyMs();

    int getRssiThresholdForWifiConnectionHealth();

    long getTagActivationScanningTimeoutSec();

    CrashDetectorSimultaneousCrashesPolicy getCrashDetectorSimultaneousCrashesPolicy();

    float getRawModeTripPercentage();

    boolean isBtScanWhileConnectedEnabled();

    int getPhoneImpactBufferHistorySeconds();

    /**
     * Named "JsonTree" here, while InternalConfigExtensions has getFilterEngineConfigJson.
     */
    String getFilterEngineConfigJsonTree();

    boolean isPhoneOnlyLiveTrackingEnabled();

    List<Integer> getPassiveBurstAllowedApiVersions();

    long getAutomaticLocationPostDelayPeriod();

    long getTagConnectionDelaySecondaryDriver();

    long getPassiveBurstMinIntervalMs();

    int getMinimumFailureCountToBlockNetwork();

    boolean isBAudioModeInfractionEnabled();

    /**
     * The preferred, context-free lookup.
     */
    static InternalConfiguration get() {
        return COMPANION.get();
    }

    int getTagImpactBufferHistorySeconds();

    boolean isSendingPhoneOnlyImpactsToServer();

    boolean isBluetoothForcedOn();

    boolean areAutomaticLocationUpdatesEnabled();

    long getTagConnectionDelayLowBatteryOrNoLocation();

    long getTagConnectionDelayResetMillis();

    long getTagConnectionDelayPrimaryDriver();

    int getGpsFailureMinTripDurationSec();

    int getPhoneImpactDurationSeconds();

    boolean isPhoneOnlySuppressOnWiFiEnabled();

    LogFormat getRequestedDeviceLogFormat();

    boolean isBtPersistentScanEnabled();

    int getBtScanBackgroundServiceMaxApiLevel();

    long getGpsBurstDurationMs();

    boolean isWiFiLoggingEnabled();

    long getMuleIgnoreReconnectMs();

    boolean isDuplicateServiceNotificationSkipped();

    long getMuleMaxBytesPerDay();

    int getAudioStateLoggingLevel();

    boolean isNullServiceNotificationAllowed();

    long getMemoryUsageLoggingIntervalMs();

    int getGpsFailureCoveragePct();

    boolean isImpactAlertReportTicksMode();

    boolean isTripEndActiveIdleSkipped();

    boolean isFullHttpHeaderLoggingEnabled();

    boolean isBtAutoEnabled();

    String getAwsToken();

    boolean isBt8OnlyMode();

    boolean isIgnoreDuplicateUatEnabled();

    boolean isBtPassiveBurstRestartEnabled();

    long getPassiveBurstDurationMs();

    boolean isNoLoEnabled();

    boolean isDeduplicateFusedLocationEnabled();

    boolean isDeleteTripAfterUpload();

    /**
     * Holds no state; each lookup goes to SdkComponentImpl.
     */
    final class Companion {
        static final Companion INSTANCE = new Companion();

        @Deprecated
        public final InternalConfiguration get(Context context) {
            return get();
        }

        public final InternalConfiguration get() {
            // Nothing is cached here; each call asks SdkComponentImpl.getInstance() again.
            return SdkComponentImpl.getInstance().getInternalConfiguration();
        }

        /**
         * The private constructor leaves INSTANCE as the only Companion.
         */
        private Companion() {

        }
    }
}
