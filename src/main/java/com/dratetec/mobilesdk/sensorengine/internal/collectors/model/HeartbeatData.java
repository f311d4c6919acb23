/*
 * Holds one heartbeat snapshot: app, SDK and OS versions, battery and power state, per-permission
 * flags, push settings, device details and tracking state. Gson turns it into JSON using the key
 * in each @SerializedName. Two nested value classes, HeartbeatAdditionalInfo and
 * HeartbeatOnPhoneFeatures, are written as nested JSON objects under additional_info and
 * on_phone_features. Every field is final and is set only by a constructor, so a new snapshot
 * means a new instance. equals, hashCode and toString each walk the fields in the same fixed
 * order, and include the transient id that the JSON leaves out.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model;





import java.util.Map;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;


public final class HeartbeatData extends BaseData {
    /**
     * Gson skips transient fields, so id never reaches the JSON payload. It still takes part in
     * equals, hashCode and toString, so two heartbeats with the same payload but different ids are
     * not equal.
     */
    private final transient long id;

    @SerializedName("app_version")
    private final String appVersion;

    @SerializedName("sdk_version")
    private final String sdkVersion;

    @SerializedName("os_version")
    private final String osVersion;

    /**
     * The field is called version but is written under tracking_config_version, and getVersion
     * returns it. Search by the JSON key when tracing a payload field back here.
     */
    @SerializedName("tracking_config_version")
    private final String version;

    /**
     * Stored exactly as passed in; nothing in this class converts or checks its unit.
     */
    @SerializedName("time_unix_epoch")
    private final long timestamp;

    @SerializedName("time_zone")
    private final int timeZone;

    /**
     * The JSON key is bar rather than the field name, so searches by field name will not find the
     * payload key.
     */
    @SerializedName("bar")
    private final int backgroundRefresh;

    /**
     * A float, so equals compares it with Float.compare rather than ==, which keeps equals
     * consistent with Float.hashCode.
     */
    @SerializedName("battery_level")
    private final float batteryLevel;

    /**
     * The int flags from here on are stored as given, with no check that they hold only 0 or 1.
     */
    @SerializedName("low_power_mode")
    private final int lowPowerMode;

    @SerializedName("powered")
    private final int isPowered;

    @SerializedName("wifi_loc")
    private final int permissionWifi;

    @SerializedName("gps_loc")
    private final int permissionGps;

    @SerializedName("sms_perm")
    private final int permissionSms;

    @SerializedName("activity_perm")
    private final int permissionActivity;

    @SerializedName("bluetooth_perm")
    private final int permissionBluetooth;

    @SerializedName("push_enabled")
    private final int pushEnabled;

    /**
     * The three push strings are not null-checked in the constructor, so they may be null. equals,
     * hashCode and toString all handle null for them.
     */
    @SerializedName("push_id")
    private final String pushNotificationId;

    @SerializedName("push_name")
    private final String pushNotificationName;

    @SerializedName("device_model")
    private final String deviceModel;

    @SerializedName("device_type")
    private final String deviceType;

    @SerializedName("push_notification_config_id")
    private final String pushNotificationConfigId;

    @SerializedName("app_usage_perm")
    private final int permissionAppUsage;

    @SerializedName("reason")
    private final String heartbeatReason;

    @SerializedName("phone_call_perm")
    private final int permissionPhone;

    @SerializedName("tracking_state")
    private final String trackingState;

    @SerializedName("user_notify")
    private final int permissionNotify;

    /**
     * Required: the constructor rejects null, and hashCode calls hashCode on it directly.
     */
    @SerializedName("additional_info")
    private final HeartbeatAdditionalInfo additionalInfo;

    /**
     * Required like additionalInfo. Its own hashCode is folded into this object's hash.
     */
    @SerializedName("on_phone_features")
    private final HeartbeatOnPhoneFeatures onPhoneFeatures;

    /**
     * Parameters come in a different order from the field declarations and from the JSON. Many
     * neighbouring parameters are plain ints, so swapping two permission flags still compiles and
     * silently mislabels the payload. Check names against the assignments below when adding or
     * moving a parameter. id comes last.
     */
    public HeartbeatData(final String appVersion,
                         final int backgroundRefresh,
                         final float batteryLevel,
                         final String heartbeatReason,
                         final int isPowered,
                         final int lowPowerMode,
                         final int permissionAppUsage,
                         final int permissionActivity,
                         final int permissionBluetooth,
                         final int permissionGps,
                         final int permissionNotify,
                         final int permissionPhone,
                         final int permissionSms,
                         final int permissionWifi,
                         final int pushEnabled,
                         final String sdkVersion,
                         final long timestamp,
                         final int timeZone,
                         final String trackingState,
                         final String version,
                         final HeartbeatOnPhoneFeatures onPhoneFeatures,
                         final String pushNotificationId,
                         final String pushNotificationName,
                         final String pushNotificationConfigId,
                         final String osVersion,
                         final String deviceModel,
                         final String deviceType,
                         final HeartbeatAdditionalInfo additionalInfo,
                         final long id) {
        super();

        // Every required reference is checked before any field is assigned, so a null argument
        // fails with an exception and no partly built instance escapes.
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(heartbeatReason, "heartbeatReason");
        Intrinsics.checkNotNullParameter(sdkVersion, "sdkVersion");
        Intrinsics.checkNotNullParameter(trackingState, "trackingState");
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(onPhoneFeatures, "onPhoneFeatures");
        Intrinsics.checkNotNullParameter(osVersion, "osVersion");
        Intrinsics.checkNotNullParameter(deviceModel, "deviceModel");
        Intrinsics.checkNotNullParameter(deviceType, "deviceType");
        Intrinsics.checkNotNullParameter(additionalInfo, "additionalInfo");

        this.appVersion = appVersion;
        this.backgroundRefresh = backgroundRefresh;
        this.batteryLevel = batteryLevel;
        this.heartbeatReason = heartbeatReason;
        this.isPowered = isPowered;
        this.lowPowerMode = lowPowerMode;
        this.permissionAppUsage = permissionAppUsage;
        this.permissionActivity = permissionActivity;
        this.permissionBluetooth = permissionBluetooth;
        this.permissionGps = permissionGps;
        this.permissionNotify = permissionNotify;
        this.permissionPhone = permissionPhone;
        this.permissionSms = permissionSms;
        this.permissionWifi = permissionWifi;
        this.pushEnabled = pushEnabled;
        this.sdkVersion = sdkVersion;
        this.timestamp = timestamp;
        this.timeZone = timeZone;
        this.trackingState = trackingState;
        this.version = version;
        this.onPhoneFeatures = onPhoneFeatures;
        // The push fields are assigned without checks, since null is allowed for them.
        this.pushNotificationId = pushNotificationId;
        this.pushNotificationName = pushNotificationName;
        this.pushNotificationConfigId = pushNotificationConfigId;
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
        this.deviceType = deviceType;
        this.additionalInfo = additionalInfo;
        this.id = id;
    }

    /**
     * Extra settings sent as the additional_info object. Only sdkMode and pipelineConfig are
     * required; versions and sensorflowConfigSha256 are taken as given.
     */
    public static final class HeartbeatAdditionalInfo {
        @SerializedName("battery_optimization_disabled")
        private final int batteryOptimizationDisabled;

        @SerializedName("fe_java_sensor_collection")
        private final int feJavaSensorCollection;

        @SerializedName("auto_perm_removal")
        private final int isAutoRevokeWhitelisted;

        @SerializedName("location_accuracy")
        private final int locationAccuracy;

        @SerializedName("pipeline_config")
        private final String pipelineConfig;

        @SerializedName("ext_drive_detector")
        private final int externalDriveDetector;

        @SerializedName("sdk_mode")
        private final String sdkMode;

        @SerializedName("sensorflow_config_sha256")
        private final String sensorflowConfigSha256;

        @SerializedName("standby_state")
        private final int standbyState;

        /**
         * The map is stored by reference, so later changes made through the caller's map show up
         * here and in the serialized output. Gson writes a Map as a JSON object keyed by its
         * string keys.
         */
        @SerializedName("versions")
        private final Map<String, String> versions;

        /**
         * As with the outer class, parameter order differs from field order, and most parameters
         * are ints that can be swapped without a compile error.
         */
        public HeartbeatAdditionalInfo(final int batteryOptimizationDisabled,
                                       final int isAutoRevokeWhitelisted,
                                       final String sdkMode,
                                       final int standbyState,
                                       final int locationAccuracy,
                                       final Map versions,
                                       final String pipelineConfig,
                                       final int feJavaSensorCollection,
                                       final int externalDriveDetector,
                                       final String sensorflowConfigSha256) {
            super();

            // Only these two references are checked. A null versions or sensorflowConfigSha256
            // passes the constructor.
            Intrinsics.checkNotNullParameter(sdkMode, "sdkMode");
            Intrinsics.checkNotNullParameter(pipelineConfig, "pipelineConfig");

            this.batteryOptimizationDisabled = batteryOptimizationDisabled;
            this.isAutoRevokeWhitelisted = isAutoRevokeWhitelisted;
            this.sdkMode = sdkMode;
            this.standbyState = standbyState;
            this.locationAccuracy = locationAccuracy;
            this.versions = versions;
            this.pipelineConfig = pipelineConfig;
            this.feJavaSensorCollection = feJavaSensorCollection;
            this.externalDriveDetector = externalDriveDetector;
            this.sensorflowConfigSha256 = sensorflowConfigSha256;
        }

        @Override
        public final int hashCode() {
            // Standard 31-multiplier fold over the fields in declaration-independent but fixed
            // order, matching the order equals uses. Integer.hashCode(x) is x, so
            // batteryOptimizationDisabled=1 starts the result at 31. Int overflow simply wraps.
            int result = Integer.hashCode(this.batteryOptimizationDisabled) * 31;
            result = ((result + Integer.hashCode(this.isAutoRevokeWhitelisted)) * 31 + (this.sdkMode == null ? 0 : this.sdkMode.hashCode())) * 31;
            result = (result + Integer.hashCode(this.standbyState)) * 31;
            result = (result + Integer.hashCode(this.locationAccuracy)) * 31;

            // Map.hashCode is the sum of its entry hashes, so the same entries give the same hash
            // whatever the insertion order.
            result = ((this.versions.hashCode() + result) * 31 + (this.pipelineConfig == null ? 0 : this.pipelineConfig.hashCode())) * 31;

            result = (result + Integer.hashCode(this.feJavaSensorCollection)) * 31;
            result = (result + Integer.hashCode(this.externalDriveDetector)) * 31;

            String sensorflowConfigSha256 = this.sensorflowConfigSha256;
            // The last term is added without a further *31, the usual end of this fold.
            return result + (sensorflowConfigSha256 == null ? 0 : sensorflowConfigSha256.hashCode());
        }

        @Override
        public final String toString() {
            // Uses the Java field names rather than the JSON keys, so the output reads
            // isAutoRevokeWhitelisted where the payload says auto_perm_removal.
            StringBuilder sb = new StringBuilder();
            sb.append("HeartbeatAdditionalInfo(batteryOptimizationDisabled=");
            sb.append(this.batteryOptimizationDisabled);
            sb.append(", isAutoRevokeWhitelisted=");
            sb.append(this.isAutoRevokeWhitelisted);
            sb.append(", sdkMode=");
            sb.append(this.sdkMode);
            sb.append(", standbyState=");
            sb.append(this.standbyState);
            sb.append(", locationAccuracy=");
            sb.append(this.locationAccuracy);
            sb.append(", versions=");
            sb.append(this.versions);
            sb.append(", pipelineConfig=");
            sb.append(this.pipelineConfig);
            sb.append(", feJavaSensorCollection=");
            sb.append(this.feJavaSensorCollection);
            sb.append(", externalDriveDetector=");
            sb.append(this.externalDriveDetector);
            sb.append(", sensorflowConfigSha256=");
            return sb.append(this.sensorflowConfigSha256).append(')').toString();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false here without a separate
            // check.
            if (!(other instanceof HeartbeatAdditionalInfo)) {
                return false;
            }
            final HeartbeatAdditionalInfo o = (HeartbeatAdditionalInfo)other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. versions
            // therefore compares map contents, not identity.
            return this.batteryOptimizationDisabled == o.batteryOptimizationDisabled &&
                    this.isAutoRevokeWhitelisted == o.isAutoRevokeWhitelisted &&
                    Intrinsics.areEqual(this.sdkMode, o.sdkMode) &&
                    this.standbyState == o.standbyState &&
                    this.locationAccuracy == o.locationAccuracy &&
                    Intrinsics.areEqual(this.versions, o.versions) &&
                    Intrinsics.areEqual(this.pipelineConfig, o.pipelineConfig) &&
                    this.feJavaSensorCollection == o.feJavaSensorCollection &&
                    this.externalDriveDetector == o.externalDriveDetector &&
                    Intrinsics.areEqual(this.sensorflowConfigSha256, o.sensorflowConfigSha256);
        }

        public final int getBatteryOptimizationDisabled() {
            return this.batteryOptimizationDisabled;
        }

        public final int getExternalDriveDetector() {
            return this.externalDriveDetector;
        }

        public final int getFeJavaSensorCollection() {
            return this.feJavaSensorCollection;
        }

        public final int getLocationAccuracy() {
            return this.locationAccuracy;
        }

        public final String getPipelineConfig() {
            return this.pipelineConfig;
        }

        public final String getSdkMode() {
            return this.sdkMode;
        }

        public final String getSensorflowConfigSha256() {
            return this.sensorflowConfigSha256;
        }

        public final int getStandbyState() {
            return this.standbyState;
        }

        /**
         * Returns the stored map itself, typed as a raw Map.
         */
        public final Map getVersions() {
            return this.versions;
        }

        /**
         * The getter drops the "is" prefix of the field it returns.
         */
        public final int getAutoRevokeWhitelisted() {
            return this.isAutoRevokeWhitelisted;
        }
    }

    /**
     * Three on-phone feature flags sent as the on_phone_features object. All are primitives, so
     * the constructor has nothing to null-check.
     */
    public static final class HeartbeatOnPhoneFeatures {
        @SerializedName("gps_crash_enabled")
        private final int crashDetectionEnabled;

        @SerializedName("enhanced_trip_data_enabled")
        private final int enhancedTripDataEnabled;

        @SerializedName("hard_brake_alert_enabled")
        private final int hardBrakeAlertEnabled;

        public HeartbeatOnPhoneFeatures(final int crashDetectionEnabled,
                                        final int enhancedTripDataEnabled,
                                        final int hardBrakeAlertEnabled) {
            super();

            this.crashDetectionEnabled = crashDetectionEnabled;
            this.enhancedTripDataEnabled = enhancedTripDataEnabled;
            this.hardBrakeAlertEnabled = hardBrakeAlertEnabled;
        }

        @Override
        public final int hashCode() {
            // Example: flags (1, 0, 1) give 1*31 = 31, then (31+0)*31 = 961, then 1+961 = 962.
            int result = Integer.hashCode(this.crashDetectionEnabled) * 31;
            result = (result + Integer.hashCode(this.enhancedTripDataEnabled)) * 31;
            return Integer.hashCode(this.hardBrakeAlertEnabled) + result;
        }

        @Override
        public final String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append("HeartbeatOnPhoneFeatures(crashDetectionEnabled=");
            sb.append(this.crashDetectionEnabled);
            sb.append(", enhancedTripDataEnabled=");
            sb.append(this.enhancedTripDataEnabled);
            sb.append(", hardBrakeAlertEnabled=");
            return sb.append(this.hardBrakeAlertEnabled).append(')').toString();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof HeartbeatOnPhoneFeatures)) {
                return false;
            }
            final HeartbeatOnPhoneFeatures o = (HeartbeatOnPhoneFeatures)other;
            // All three flags must match. The order of the flags does not matter here, but it does
            // matter for hashCode.
            return this.crashDetectionEnabled == o.crashDetectionEnabled &&
                    this.enhancedTripDataEnabled == o.enhancedTripDataEnabled &&
                    this.hardBrakeAlertEnabled == o.hardBrakeAlertEnabled;
        }

        public final int getCrashDetectionEnabled() {
            return this.crashDetectionEnabled;
        }

        public final int getEnhancedTripDataEnabled() {
            return this.enhancedTripDataEnabled;
        }

        public final int getHardBrakeAlertEnabled() {
            return this.hardBrakeAlertEnabled;
        }
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HeartbeatData)) {
            return false;
        }
        final HeartbeatData o = (HeartbeatData)other;
        // Fields are compared in the same order hashCode folds them. Float.compare treats NaN as
        // equal to NaN and 0.0f as different from -0.0f, matching Float.hashCode. The transient id
        // is compared last.
        return Intrinsics.areEqual(this.appVersion, o.appVersion) &&
                this.backgroundRefresh == o.backgroundRefresh &&
                Float.compare(this.batteryLevel, o.batteryLevel) == 0 &&
                Intrinsics.areEqual(this.heartbeatReason, o.heartbeatReason) &&
                this.isPowered == o.isPowered &&
                this.lowPowerMode == o.lowPowerMode &&
                this.permissionAppUsage == o.permissionAppUsage &&
                this.permissionActivity == o.permissionActivity &&
                this.permissionBluetooth == o.permissionBluetooth &&
                this.permissionGps == o.permissionGps &&
                this.permissionNotify == o.permissionNotify &&
                this.permissionPhone == o.permissionPhone &&
                this.permissionSms == o.permissionSms &&
                this.permissionWifi == o.permissionWifi &&
                this.pushEnabled == o.pushEnabled &&
                Intrinsics.areEqual(this.sdkVersion, o.sdkVersion) &&
                this.timestamp == o.timestamp &&
                this.timeZone == o.timeZone &&
                Intrinsics.areEqual(this.trackingState, o.trackingState) &&
                Intrinsics.areEqual(this.version, o.version) &&
                Intrinsics.areEqual(this.onPhoneFeatures, o.onPhoneFeatures) &&
                Intrinsics.areEqual(this.pushNotificationId, o.pushNotificationId) &&
                Intrinsics.areEqual(this.pushNotificationName, o.pushNotificationName) &&
                Intrinsics.areEqual(this.pushNotificationConfigId,
                        o.pushNotificationConfigId) &&
                Intrinsics.areEqual(this.osVersion, o.osVersion) &&
                Intrinsics.areEqual(this.deviceModel, o.deviceModel) &&
                Intrinsics.areEqual(this.deviceType, o.deviceType) &&
                Intrinsics.areEqual(this.additionalInfo, o.additionalInfo) &&
                this.id == o.id;
    }

    public final String getPushNotificationConfigId() {
        return this.pushNotificationConfigId;
    }

    public final String getPushNotificationId() {
        return this.pushNotificationId;
    }

    public final String getPushNotificationName() {
        return this.pushNotificationName;
    }

    /**
     * Returns the field isPowered, written to JSON as powered.
     */
    public final int getPowered() {
        return this.isPowered;
    }

    public final int getPushEnabled() {
        return this.pushEnabled;
    }

    public final int getLowPowerMode() {
        return this.lowPowerMode;
    }

    public final String getHeartbeatReason() {
        return this.heartbeatReason;
    }

    public final int getBackgroundRefresh() {
        return this.backgroundRefresh;
    }

    /**
     * Read-only here: id is final and is set only through the constructor.
     */
    public final long getId() { return this.id; }

    public final float getBatteryLevel() { return this.batteryLevel; }

    public final int getPermissionActivity() {
        return this.permissionActivity;
    }

    public final int getPermissionAppUsage() {
        return this.permissionAppUsage;
    }

    public final int getPermissionBluetooth() {
        return this.permissionBluetooth;
    }

    public final int getPermissionGps() {
        return this.permissionGps;
    }

    public final int getPermissionNotify() {
        return this.permissionNotify;
    }

    public final int getPermissionPhone() {
        return this.permissionPhone;
    }

    public final int getPermissionSms() {
        return this.permissionSms;
    }

    public final int getPermissionWifi() {
        return this.permissionWifi;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final int getTimeZone() { return this.timeZone; }

    public final HeartbeatAdditionalInfo getAdditionalInfo() {
        return this.additionalInfo;
    }

    public final String getDeviceModel() {
        return this.deviceModel;
    }

    public final String getDeviceType() {
        return this.deviceType;
    }

    public final HeartbeatOnPhoneFeatures getOnPhoneFeatures() {
        return this.onPhoneFeatures;
    }

    public final String getOsVersion() {
        return this.osVersion;
    }

    public final String getSdkVersion() {
        return this.sdkVersion;
    }

    public final String getTrackingState() {
        return this.trackingState;
    }

    public final String getVersion() {
        return this.version;
    }

    public final String getAppVersion() { return this.appVersion; }

    @Override
    public final int hashCode() {
        // appVersion is hashed without a null guard, which holds because the constructor rejects
        // null for it.
        int result = this.appVersion.hashCode() * 31;
        result = (result + Integer.hashCode(this.backgroundRefresh)) * 31;
        // Float.hashCode uses the float's bit pattern, so it agrees with the Float.compare test in
        // equals.
        result = ((result + Float.hashCode(this.batteryLevel)) * 31 + (this.heartbeatReason == null ? 0 : this.heartbeatReason.hashCode())) * 31;
        result = (result + Integer.hashCode(this.isPowered)) * 31;
        result = (result + Integer.hashCode(this.lowPowerMode)) * 31;
        result = (result + Integer.hashCode(this.permissionAppUsage)) * 31;
        result = (result + Integer.hashCode(this.permissionActivity)) * 31;
        result = (result + Integer.hashCode(this.permissionBluetooth)) * 31;
        result = (result + Integer.hashCode(this.permissionGps)) * 31;
        result = (result + Integer.hashCode(this.permissionNotify)) * 31;
        result = (result + Integer.hashCode(this.permissionPhone)) * 31;
        result = (result + Integer.hashCode(this.permissionSms)) * 31;
        result = (result + Integer.hashCode(this.permissionWifi)) * 31;
        result =
                ((result + Integer.hashCode(this.pushEnabled)) * 31
                        + (this.sdkVersion == null ? 0 : this.sdkVersion.hashCode())) * 31;

        // Long.hashCode XORs the high and low 32 bits, so both halves of the timestamp affect the
        // hash.
        result = (result + Long.hashCode(this.timestamp)) * 31;

        result = (((result + Integer.hashCode(this.timeZone)) * 31 + (this.trackingState == null ? 0 : this.trackingState.hashCode())) * 31
                + (this.version == null ? 0 : this.version.hashCode())) * 31;

        // Delegates to HeartbeatOnPhoneFeatures.hashCode, so a change there changes this hash too.
        result = (this.onPhoneFeatures.hashCode() + result) * 31;

        String pnId = this.pushNotificationId;
        result = (result + (pnId == null ? 0 : pnId.hashCode())) * 31;

        String pnName = this.pushNotificationName;
        result = (result + (pnName == null ? 0 : pnName.hashCode())) * 31;

        String pnConfigId = this.pushNotificationConfigId;
        result =
                ((((result + (pnConfigId == null ? 0 : pnConfigId.hashCode())) * 31
                        + (this.osVersion == null ? 0 : this.osVersion.hashCode())) * 31
                        + (this.deviceModel == null ? 0 : this.deviceModel.hashCode())) * 31
                        + (this.deviceType == null ? 0 : this.deviceType.hashCode())) * 31;

        // Delegates to HeartbeatAdditionalInfo.hashCode, which includes its versions map.
        result = (this.additionalInfo.hashCode() + result) * 31;

        // id is added last without a trailing *31, ending the fold like the nested classes do.
        return Long.hashCode(this.id) + result;
    }

    @Override
    public final String toString() {
        // Field names are printed, not JSON keys, and the transient id is included even though the
        // payload omits it.
        final StringBuilder sb = new StringBuilder();
        sb.append("HeartbeatData(appVersion=");
        sb.append(this.appVersion);
        sb.append(", backgroundRefresh=");
        sb.append(this.backgroundRefresh);
        sb.append(", batteryLevel=");
        sb.append(this.batteryLevel);
        sb.append(", heartbeatReason=");
        sb.append(this.heartbeatReason);
        sb.append(", isPowered=");
        sb.append(this.isPowered);
        sb.append(", lowPowerMode=");
        sb.append(this.lowPowerMode);
        sb.append(", permissionAppUsage=");
        sb.append(this.permissionAppUsage);
        sb.append(", permissionActivity=");
        sb.append(this.permissionActivity);
        sb.append(", permissionBluetooth=");
        sb.append(this.permissionBluetooth);
        sb.append(", permissionGps=");
        sb.append(this.permissionGps);
        sb.append(", permissionNotify=");
        sb.append(this.permissionNotify);
        sb.append(", permissionPhone=");
        sb.append(this.permissionPhone);
        sb.append(", permissionSms=");
        sb.append(this.permissionSms);
        sb.append(", permissionWifi=");
        sb.append(this.permissionWifi);
        sb.append(", pushEnabled=");
        sb.append(this.pushEnabled);
        sb.append(", sdkVersion=");
        sb.append(this.sdkVersion);
        sb.append(", timestamp=");
        sb.append(this.timestamp);
        sb.append(", timeZone=");
        sb.append(this.timeZone);
        sb.append(", trackingState=");
        sb.append(this.trackingState);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", onPhoneFeatures=");
        sb.append(this.onPhoneFeatures);
        sb.append(", pushNotificationId=");
        sb.append(this.pushNotificationId);
        sb.append(", pushNotificationName=");
        sb.append(this.pushNotificationName);
        sb.append(", pushNotificationConfigId=");
        sb.append(this.pushNotificationConfigId);
        sb.append(", osVersion=");
        sb.append(this.osVersion);
        sb.append(", deviceModel=");
        sb.append(this.deviceModel);
        sb.append(", deviceType=");
        sb.append(this.deviceType);
        sb.append(", additionalInfo=");
        sb.append(this.additionalInfo);
        sb.append(", id=");
        return sb.append(this.id).append(')').toString();
    }
}
