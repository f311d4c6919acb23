/*
 * Reads the SDK's runtime settings from two SharedPreferences stores: component class and package
 * names from the second, and every other setting from the main one. Getters read the store on each
 * call and cache nothing, so a changed preference takes effect on the next call. Numeric settings
 * go through the Sp helpers, which receive the default both as a number and as matching text. Enum
 * settings fall back to a fixed constant when the stored name is unknown, and several getters
 * convert seconds to milliseconds or clamp out-of-range values.
 */
package com.talvario.sdk;

import android.content.ComponentName;
import android.content.SharedPreferences;

import com.talvario.sdk.clog.LogFormat;
import com.talvario.sdk.internal.types.CrashDetectorAppNotificationPolicy;
import com.talvario.sdk.internal.types.CrashDetectorSimultaneousCrashesPolicy;
import com.talvario.sdk.internal.types.PhoneOnlyDriveDetectorType;
import com.talvario.sdk.internal.util.StringUtils;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.util.Sp;

import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

final class PreferenceConfiguration implements InternalConfiguration {
    /**
     * Main settings store. It backs every getter except getComponentName and
     * getImpactAlertLifespan.
     */
    private final SharedPreferences prefs;
    /**
     * Holds component names as paired <key>_CLASS and <key>_PACKAGE strings. Only getComponentName
     * reads it.
     */
    private final SharedPreferences componentPrefs;

    public PreferenceConfiguration(SharedPreferences mainPrefs, SharedPreferences componentPrefs) {
        this.prefs = mainPrefs;
        this.componentPrefs = componentPrefs;
    }

    @Override
    public boolean areAutomaticLocationUpdatesEnabled() {
        // True only for a positive period. The default of -1 and a stored 0 both leave automatic
        // updates off.
        return getAutomaticLocationPostDelayPeriod() > 0;
    }

    @Override
    public int getAccelerometerSamplingRate() {
        return Sp.getPreferenceAsInteger(prefs, Integer.parseInt("-1"), "accelerometer_sampling_rate", "-1");
    }

    @Override
    public int getAudioStateLoggingLevel() {
        return Sp.getPreferenceAsInteger(prefs, 1, "audio_state_logging_level", "1");
    }

    @Override
    public long getAutomaticLocationPostDelayPeriod() {
        // Milliseconds. The -1 default is what makes areAutomaticLocationUpdatesEnabled return
        // false when nothing is stored.
        return Sp.getPreferenceAsLong(prefs, -1L, "automatic_location_post_period_ms", "-1");
    }

    @Override
    public String getAwsToken() {
        // Returned as stored, with no check against known values. It is "prod" only when the key
        // is absent.
        return prefs.getString("aws_token", "prod");
    }

    @Override
    public Set getBtAutoMacPrefixSet() {
        // The stored text is comma-separated and StringUtils turns it into a set of prefix
        // strings. The built-in list applies only when the key is absent.
        String str = prefs.getString("bt_auto_mac_prefix_csv", "0C:29:8F,4C:FC:AA,54:F8:F0,98:ED:5C,DC:44:27:1");
        return StringUtils.INSTANCE.parseStringToSetOfStrings(str);
    }

    @Override
    public int getBtScanBackgroundServiceMaxApiLevel() {
        return Sp.getPreferenceAsPositiveInteger(prefs, 23, "bt_scan_bg_service_max_api_level", "23");
    }

    @Override
    public long getBtScanMinRestartIntervalMs() {
        // Stored in seconds but returned in milliseconds. The default 1200 s becomes 1,200,000 ms,
        // and the multiplication is done in long arithmetic.
        return Sp.getPreferenceAsLong(prefs, 1200L, "bt_scan_min_restart_interval_seconds", "1200") * 1000;
    }

    @Override
    public ComponentName getComponentName(String componentNameKey) {

        // For example, the key "TRIP_RECORDING_SERVICE" reads TRIP_RECORDING_SERVICE_CLASS and
        // TRIP_RECORDING_SERVICE_PACKAGE from the component store.
        String key = componentNameKey + "_CLASS";
        String packageKey = componentNameKey + "_PACKAGE";

        String clazz = componentPrefs.getString(key, null);
        String packagename = componentPrefs.getString(packageKey, null);

        // Both halves must be present. If either is missing the method returns null, so callers
        // never receive a ComponentName built with a null part.
        if ((clazz != null) && (packagename != null)) return new ComponentName(packagename, clazz);

        // Only a missing trip recording service name is logged as an error. Every other key
        // returns null without logging.
        if ("TRIP_RECORDING_SERVICE".equals(componentNameKey)) {
            CLog.e("InternalConfiguration", "getComponentName " + componentNameKey + " returning null. " + packagename + "/" + clazz);
        }
        return null;
    }

    @Override
    public CrashDetectorAppNotificationPolicy getCrashDetectorClientNotificationPolicy() {
        try {
            // valueOf throws IllegalArgumentException when the stored name matches no constant.
            // The catch turns any such value into backend_verified_only, the same as the default.
            return CrashDetectorAppNotificationPolicy.valueOf(prefs.getString("crash_detector_app_notification_policy", "backend_verified_only"));
        } catch (IllegalArgumentException e) {
            return CrashDetectorAppNotificationPolicy.backend_verified_only;
        }
    }

    @Override
    public CrashDetectorSimultaneousCrashesPolicy getCrashDetectorSimultaneousCrashesPolicy() {
        try {
            // The key name does not follow the method name. An unrecognised stored value falls
            // back to suppress_phone_impacts, matching the absent-key default.
            return CrashDetectorSimultaneousCrashesPolicy.valueOf(prefs.getString("phone_impact_behavior_in_tag_mode", "suppress_phone_impacts"));
        } catch (IllegalArgumentException e) {
            return CrashDetectorSimultaneousCrashesPolicy.suppress_phone_impacts;
        }
    }

    @Override
    public DriveDetectorType getDriveDetectorType() {
        // Stored as an int code, 0 when absent, and mapped to the enum by
        // DriveDetectorType.getEnum.
        return DriveDetectorType.getEnum(prefs.getInt("active_drive_detector", 0));
    }

    @Override
    public long getDriveStartTickFrequencyMs() {
        long seconds = Sp.getPreferenceAsLong(prefs, 30L, "push_drive_start_tick_frequency_seconds", "30");

        // Raise positive values below the 30-second minimum to it
        if ((0 < seconds) && (seconds < 30L)) {
            seconds = 30L;
        }

        // Seconds to milliseconds: 30 gives 30000, 45 gives 45000, and -5 gives -5000.
        return seconds * 1000L;
    }

    @Override
    public String getFilterEngineConfigJsonTree() {
        // Raw JSON text, returned unparsed. It is the empty string when unset.
        return prefs.getString("filterengine_config_json", "");
    }

    @Override
    public long getGpsBurstCoolOffMs() {
        // Read through the integer helper and widened to long. The default 120000 is two minutes
        // in milliseconds.
        return Sp.getPreferenceAsPositiveInteger(prefs, 120000, "drive_detector_startmonitor_timeout_key", "120000");
    }

    @Override
    public long getGpsBurstDurationMs() {
        // Default 60000 ms, one minute. It is read as a long, unlike the cool-off value above.
        return Sp.getPreferenceAsLong(prefs, 60000L, "drive_detector_startmonitor_gps_checkdur", "60000");
    }

    @Override
    public int getGpsFailureCoveragePct() {
        return Sp.getPreferenceAsPositiveInteger(prefs, 50, "gps_failure_coverage_pct", "50");
    }

    @Override
    public int getGpsFailureMinTripDurationSec() {
        // Seconds, default 240 (four minutes).
        return Sp.getPreferenceAsPositiveInteger(prefs, 240, "gps_failure_min_trip_duration_sec", "240");
    }

    @Override
    public long getImpactAlertLifespan() {
        // Fixed at 300000 ms (five minutes). No preference key affects it.
        return 300000L;
    }

    @Override
    public int getImpactTimerExtensionSeconds() {
        // Seconds, default 120.
        return Sp.getPreferenceAsPositiveInteger(prefs, 120, "impact_timer_extension_seconds", "120");
    }

    @Override
    public int getMaxRetainedDeviceEvents() {
        // Count of events, default 1000.
        return Sp.getPreferenceAsInteger(prefs, 1000, "max_retained_device_events", "1000");
    }

    @Override
    public long getMaxTickUploadFileSize() {
        // Bytes. The default 4194304 is 4 × 1024 × 1024, i.e. 4 MiB.
        return Sp.getPreferenceAsLong(prefs, 4194304L, "json_stream_max_file_size", "4194304");
    }

    @Override
    public long getMaximumSecondsNetworkCanBeBlocked() {
        // Seconds, default 120. It is returned without conversion to milliseconds, unlike the
        // other second-based keys that this class converts.
        return Sp.getPreferenceAsLong(prefs, 120L, "max_seconds_network_can_be_blocked", "120");
    }

    @Override
    public long getMemoryUsageLoggingIntervalMs() {
        long seconds = Sp.getPreferenceAsLong(prefs, 0L, "memory_usage_log_interval_sec", "0");
        // Negative values are raised to 0 before conversion, so -3 gives 0 and 15 gives 15000 ms.
        // A stored 0 and the default both yield 0.
        if (seconds < 0) seconds = 0;
        return seconds * 1000;
    }

    @Override
    public int getMinimumFailureCountToBlockNetwork() {
        // Count of failures, default 10.
        return Sp.getPreferenceAsInteger(prefs, 10, "min_failure_count_to_block_network", "10");
    }

    @Override
    public long getMuleIgnoreReconnectMs() {
        // Seconds to milliseconds. The default 3600 s becomes 3,600,000 ms, one hour.
        return Sp.getPreferenceAsLong(prefs, 3600L, "tag_mule_ignore_reconnect_seconds", "3600") * 1000;
    }

    @Override
    public long getMuleMaxBytesPerDay() {
        // Bytes per day. The default 2097152 is 2 MiB.
        return Sp.getPreferenceAsLong(prefs, 2097152L, "tag_mule_max_bytes_per_day", "2097152");
    }

    @Override
    public List getPassiveBurstAllowedApiVersions() {
        // The Sp helper turns the stored comma-separated text into a list of integers. The default
        // text is "29".
        return Sp.getCsvPreferenceAsListOfIntegers(prefs, "passive_burst_allowed_api_versions_csv", "29");
    }

    @Override
    public long getPassiveBurstDurationMs() {
        // TimeUnit yields 120000 for two minutes, which agrees with the "120000" text default.
        return Sp.getPreferenceAsLong(prefs, TimeUnit.MINUTES.toMillis(2L), "passive_burst_duration_ms", "120000");
    }

    @Override
    public long getPassiveBurstMinIntervalMs() {
        // Sixty minutes gives 3600000 ms, which agrees with the "3600000" text default.
        return Sp.getPreferenceAsLong(prefs, TimeUnit.MINUTES.toMillis(60L), "passive_burst_min_interval_ms", "3600000");
    }

    @Override
    public int getPhoneImpactBufferHistorySeconds() {
        // Seconds of history before an impact, default 35. The number is parsed from the same text
        // as the fallback string.
        return Sp.getPreferenceAsPositiveInteger(prefs, Integer.parseInt("35"), "phone_impact_buffer_history_seconds", "35");
    }

    @Override
    public int getPhoneImpactDurationSeconds() {
        // Seconds, default 180.
        return Sp.getPreferenceAsPositiveInteger(prefs, Integer.parseInt("180"), "phone_impact_duration_seconds", "180");
    }

    @Override
    public PhoneOnlyDriveDetectorType getPhoneOnlyDriveDetectorType() {
        // Unknown or absent names are resolved by PhoneOnlyDriveDetectorType.safeValueOf. The
        // fallback name comes from AppConfiguration.
        return PhoneOnlyDriveDetectorType.safeValueOf(prefs.getString("phone_only_drive_detector_type", AppConfiguration.PREF_PHONE_ONLY_DRIVE_DETECTOR_TYPE_DEFAULT));
    }

    @Override
    public float getRawModeTripPercentage() {
        // Float, default 0.
        return Sp.getPreferenceAsFloat(prefs, 0.0F, "filterengine_raw_mode_trip_percentage", "0");
    }

    @Override
    public LogFormat getRequestedDeviceLogFormat() {
        String formatName = prefs.getString("device_log_format", "raw");
        try {
            return LogFormat.valueOf(formatName.toUpperCase(Locale.US));
        } catch (Exception e) {
            // Fall through to the default format.
        }
        // Reached only when parsing threw. It logs the failure and returns RAW, the same format
        // the default name produces.
        CLog.e("InternalConfiguration", "Failed to parse device_log_format");
        return LogFormat.RAW;
    }

    @Override
    public int getRestartableTripMaxMinutes() {
        // Minutes, default 10.
        return Sp.getPreferenceAsPositiveInteger(prefs, 10, "is_restartable_max_minutes", "10");
    }

    @Override
    public int getRssiThresholdForWifiConnectionHealth() {
        // dBm threshold, default -70.
        return Sp.getPreferenceAsInteger(prefs, Integer.parseInt("-70"), "rssi_threshold_for_wifi_connection_health", "-70");
    }

    @Override
    public String getSensorFlowConfigJsonTree() {
        // Raw JSON text, empty when unset.
        return prefs.getString("sensorflow_config_json", "");
    }

    @Override
    public long getTagActivationScanningTimeoutSec() {
        // Seconds, default 8, returned without conversion.
        return Sp.getPreferenceAsLong(prefs, 8L, "tag_activation_scanning_timeout_seconds", "8");
    }

    @Override
    public int getTagBlacklistTimeGeneralFailureSeconds() {
        // Seconds, default 600 (ten minutes). The server-rejection duration below has the same
        // default but its own key.
        return Sp.getPreferenceAsPositiveInteger(prefs, 600, "tag_black_list_time_for_general_failure_seconds", "600");
    }

    @Override
    public int getTagBlacklistTimeServerRejectionSeconds() {
        return Sp.getPreferenceAsPositiveInteger(prefs, 600, "tag_black_list_time_for_server_rejection_seconds", "600");
    }

    @Override
    public long getTagConnectionDelayLowBatteryOrNoLocation() {
        // Milliseconds. This and the other tag connection delays default to 0, meaning no delay
        // unless configured.
        return Sp.getPreferenceAsLong(prefs, 0L, "tag_conn_delay_no_location_or_low_battery_millis", "0");
    }

    @Override
    public long getTagConnectionDelayMuleModeMs() {
        return Sp.getPreferenceAsLong(prefs, 0L, "tag_mule_conn_delay_millis", "0");
    }

    @Override
    public long getTagConnectionDelayNotOnPolicy() {
        return Sp.getPreferenceAsLong(prefs, 0L, "tag_conn_delay_not_on_policy_millis", "0");
    }

    @Override
    public long getTagConnectionDelayPrimaryDriver() {
        return Sp.getPreferenceAsLong(prefs, 0L, "tag_conn_delay_primary_driver_millis", "0");
    }

    @Override
    public long getTagConnectionDelayResetMillis() {
        // Milliseconds, default 120000 (two minutes). Unlike the delays around it, it does not
        // default to 0.
        return Sp.getPreferenceAsLong(prefs, 120000L, "tag_conn_delay_reset_millis", "120000");
    }

    @Override
    public long getTagConnectionDelaySecondaryDriver() {
        return Sp.getPreferenceAsLong(prefs, 0L, "tag_conn_delay_secondary_driver_millis", "0");
    }

    @Override
    public int getTagImpactBufferHistorySeconds() {
        // Seconds, default 35. It matches the phone default but can be set separately.
        return Sp.getPreferenceAsPositiveInteger(prefs, Integer.parseInt("35"), "tag_impact_buffer_history_seconds", "35");
    }

    @Override
    public long getTagKeepAlivePeriod() {
        // Milliseconds, default 60000 (one minute).
        return Sp.getPreferenceAsLong(prefs, 60000L, "tag_keep_alive_period", "60000");
    }

    @Override
    public long getTagSensedTimeoutMs() {
        long timeoutMs = Sp.getPreferenceAsLong(prefs, 30000L, "tag_sensed_timeout_ms", "30000");
        // Zero and negative values are replaced with 30000, so the result is always positive: 0
        // gives 30000 and 5000 stays 5000.
        if (timeoutMs <= 0) timeoutMs = 30000L;
        return timeoutMs;
    }

    @Override
    public long getTagStatusTickFrequencyMs() {
        long seconds = Sp.getPreferenceAsLong(prefs, 30L, "push_drive_tag_status_tick_frequency_seconds", "30");

        // Raise positive values below the 30-second minimum to it
        if ((0 < seconds) && (seconds < 30L)) {
            seconds = 30L;
        }

        return seconds * 1000L;
    }

    @Override
    public long getToggleBluetoothOnScanFailedIntervalMs() {
        // Milliseconds, default -1. It is returned with no clamp or conversion.
        return Sp.getPreferenceAsLong(prefs, -1L, "toggle_bluetooth_on_scan_failed_interval_ms", "-1");
    }

    @Override
    public boolean isAggressiveTagScanningRestartsEnabled() {
        // Flags from here on take their defaults from AppConfiguration constants. Most read
        // prefs.getBoolean directly, while a few go through Sp.getBooleanPreference with the key
        // before the default.
        return prefs.getBoolean("enable_aggressive_tag_scan_restarts", AppConfiguration.PREF_ENABLE_AGGRESSIVE_TAG_SCAN_RESTARTS_DEFAULT);
    }

    @Override
    public boolean isBAudioModeInfractionEnabled() {
        return prefs.getBoolean("b_audio_mode_infraction_enabled", AppConfiguration.PREF_B_AUDIO_MODE_INFRACTION_ENABLED_DEFAULT);
    }

    @Override
    public boolean isBInfractionEnabled() {
        return prefs.getBoolean("b_infraction_enabled", AppConfiguration.PREF_B_INFRACTION_ENABLED_DEFAULT);
    }

    @Override
    public boolean isBluetoothConnectedDevicesLogged() {
        return prefs.getBoolean("enable_bluetooth_devices_logging", AppConfiguration.PREF_ENABLE_BT_CONNECTED_DEVICE_LOGGING_NAME_DEFAULT);
    }

    @Override
    public boolean isBluetoothDeviceNameHashed() {
        return prefs.getBoolean("hash_bluetooth_device_name", AppConfiguration.PREF_HASH_BLUETOOTH_DEVICE_NAME_DEFAULT);
    }

    @Override
    public boolean isBluetoothForcedOn() {
        return prefs.getBoolean("toggle_bluetooth_force_on", AppConfiguration.PREF_TOGGLE_BLUETOOTH_FORCE_ON_DEFAULT);
    }

    @Override
    public boolean isBt8OnlyMode() {
        return prefs.getBoolean("enable_bt8_scan_only", AppConfiguration.PREF_ENABLE_BT8_SCAN_ONLY_DEFAULT);
    }

    @Override
    public boolean isBtAutoEnabled() {
        return prefs.getBoolean("enable_bt_auto", AppConfiguration.PREF_ENABLE_BT_AUTO_MODE_DEFAULT);
    }

    @Override
    public boolean isBtPassiveBurstRestartEnabled() {
        return prefs.getBoolean("enable_bt_scan_passive_burst_restart", AppConfiguration.PREF_ENABLE_BT_SCAN_PASSIVE_BURST_RESTART_DEFAULT);
    }

    @Override
    public boolean isBtPersistentScanEnabled() {
        return prefs.getBoolean("persistent_tag_scanning_enabled", AppConfiguration.PREF_IS_PERSISTENT_TAG_SCANNING_ENABLED_DEFAULT);
    }

    @Override
    public boolean isBtScanStopBeforeStartEnabled() {
        return prefs.getBoolean("bt_scan_stop_before_start", AppConfiguration.PREF_IS_BT_SCAN_STOP_BEFORE_START_ENABLED_KEY_DEFAULT);
    }

    @Override
    public boolean isBtScanWhileConnectedEnabled() {
        return prefs.getBoolean("bt_scan_while_connected_enabled", AppConfiguration.PREF_IS_BT_SCAN_WHILE_CONNECTED_ENABLED_DEFAULT);
    }

    @Override
    public boolean isDeduplicateFusedLocationEnabled() {
        return prefs.getBoolean("enable_deduplicate_fused_location", AppConfiguration.PREF_IS_DEDUPLICATE_FUSED_LOCATION_ENABLED_DEFAULT);
    }

    @Override
    public boolean isDeleteTripAfterUpload() {
        return prefs.getBoolean("set_trips_to_delete_after_upload", AppConfiguration.PREF_IS_DELETE_TRIP_AFTER_UPLOAD_DEFAULT);
    }

    @Override
    public boolean isDuplicateServiceNotificationSkipped() {
        return prefs.getBoolean("is_dup_fgs_noti_skipped", AppConfiguration.PREF_IS_DUPLICATE_FGS_NOTIFICATION_SKIPPED_DEFAULT);
    }

    @Override
    public boolean isFilterEngineClockJumpControlEnabled() {
        // Read through Sp.getBooleanPreference rather than prefs.getBoolean, like the impact data,
        // Java sensor, location, telematics, phone-impact and Wi-Fi flags.
        return Sp.getBooleanPreference(prefs, "filterengine_clock_jump_control_enabled", AppConfiguration.PREF_FILTERENGINE_CLOCK_JUMP_CONTROL_ENABLED_DEFAULT);
    }

    @Override
    public boolean isFullHttpBodyLoggingEnabled() {
        return prefs.getBoolean("log_full_http_request_and_response_body", AppConfiguration.PREF_LOG_FULL_HTTP_REQUEST_RESPONSE_BODY_DEFAULT);
    }

    @Override
    public boolean isFullHttpHeaderLoggingEnabled() {
        return prefs.getBoolean("log_full_http_request_headers", AppConfiguration.PREF_LOG_FULL_HTTP_REQUEST_HEADERS_DEFAULT);
    }

    @Override
    public boolean isIgnoreDuplicateUatEnabled() {
        return prefs.getBoolean("enable_ignore_duplicate_uat", AppConfiguration.PREF_IGNORE_DUPLICATE_UAT_DEFAULT);
    }

    @Override
    public boolean isImpactAlertEnabled() {
        return prefs.getBoolean("enable_impact_alert", AppConfiguration.PREF_ENABLE_IMPACT_ALERT_DEFAULT);
    }

    @Override
    public boolean isImpactAlertReportTicksMode() {
        return Sp.getBooleanPreference(prefs, "use_filterengine_impact_data", AppConfiguration.PREF_USE_FILTERENGINE_IMPACT_DATA_DEFAULT);
    }

    @Override
    public boolean isJavaSideSensorCollectionEnabled() {
        return Sp.getBooleanPreference(prefs, "exp_java_sensor_collection", AppConfiguration.PREF_EXP_JAVA_SENSOR_COLLECTION_DEFAULT);
    }

    @Override
    public boolean isLocationLoggingEnabled() {
        return Sp.getBooleanPreference(prefs, "enable_location_logging", AppConfiguration.PREF_ENABLE_LOCATION_LOGGING_DEFAULT);
    }

    @Override
    public boolean isLoggingNetworkEnvironment() {
        // Uses prefs.getBoolean directly, unlike the location, phone telematics and Wi-Fi logging
        // flags, which go through Sp.
        return prefs.getBoolean("enable_network_env_logging", AppConfiguration.PREF_ENABLE_NETWORK_ENV_LOGGING_DEFAULT);
    }

    @Override
    public boolean isNoLoEnabled() {
        return prefs.getBoolean("enable_phone_only_no_location_trip_detection", AppConfiguration.PREF_ENABLED_NOLO_DEFAULT);
    }

    @Override
    public boolean isNullServiceNotificationAllowed() {
        return prefs.getBoolean("is_null_fgs_noti_allowed", AppConfiguration.PREF_IS_NULL_FGS_NOTIFICATION_ALLOWED_DEFAULT);
    }

    @Override
    public boolean isPhoneOnlyLiveTrackingEnabled() {
        return prefs.getBoolean("enable_phone_only_tracking", AppConfiguration.PREF_ENABLE_PHONE_ONLY_LIVE_TRACKING_DEFAULT);
    }

    @Override
    public boolean isPhoneOnlySuppressOnWiFiEnabled() {
        return prefs.getBoolean("suppress_phone_only_trips_on_wifi_connection", AppConfiguration.PREF_SUPPRESS_PHONE_ONLY_ON_WIFI_CONNECTION_DEFAULT);
    }

    @Override
    public boolean isPhoneTelematicsLoggingEnabled() {
        return Sp.getBooleanPreference(prefs, "enable_phone_telematics_logging", AppConfiguration.PREF_ENABLE_PHONE_TELEMATICS_LOGGING_DEFAULT);
    }

    @Override
    public boolean isS3DownloadEnabled() {
        return prefs.getBoolean("s3_download_trip_results", AppConfiguration.PREF_ENABLE_S3_DOWNLOAD_RESULT_DEFAULT);
    }

    @Override
    public boolean isSendingPhoneOnlyImpactsToServer() {
        return Sp.getBooleanPreference(prefs, "phone_impact_server_notification_enabled", AppConfiguration.PREF_PHONE_IMPACT_SERVER_NOTIFICATION_ENABLED_DEFAULT);
    }

    @Override
    public boolean isStoringLocationLocallyEnabled() {
        return prefs.getBoolean("store_location_locally", AppConfiguration.PREF_STORE_LOCATION_LOCALLY_ENABLED_DEFAULT);
    }

    @Override
    public boolean isTagLiveTrackingEnabled() {
        return prefs.getBoolean("enable_post_tag_location", AppConfiguration.PREF_ENABLE_POST_TAG_LOCATION_DEFAULT);
    }

    @Override
    public boolean isTagMuleBackgroundRestrictedEnabled() {
        return prefs.getBoolean("enable_tag_mule_background_restricted", AppConfiguration.PREF_ENABLE_TAG_MULE_BACKGROUND_RESTRICTED_DEFAULT);
    }

    @Override
    public boolean isTagMuleModeEnabled() {
        return prefs.getBoolean("feature_flag_RET-198_enable_tag_mule", AppConfiguration.PREF_ENABLE_TAG_MULE_MODE_DEFAULT);
    }

    @Override
    public boolean isTripEndActiveIdleSkipped() {
        return prefs.getBoolean("is_trip_end_active_idle_skipped", AppConfiguration.PREF_IS_TRIP_END_ACTIVE_IDLE_SKIPPED_DEFAULT);
    }

    @Override
    public boolean isTripRecordingWhenRidingBicycleEnabled() {
        // Its default constant is the only one here without the PREF_ prefix.
        return prefs.getBoolean("record_bicycle", AppConfiguration.RECORD_BICYCLE_DEFAULT);
    }

    @Override
    public boolean isWiFiLoggingEnabled() {
        // Read through Sp like the location and phone telematics logging flags.
        return Sp.getBooleanPreference(prefs, "enable_wifi_logging", AppConfiguration.PREF_ENABLE_WIFI_LOGGING_DEFAULT);
    }
}
