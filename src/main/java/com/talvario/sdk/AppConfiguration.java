/*
 * Stores the SDK configuration in the SDK preferences. Booleans and "true"/"false" strings are
 * stored as booleans, the drive detector code as an int, other numbers as text, and other objects
 * as JSON. The names of the keys last written by the server are kept so that a later configuration
 * can remove the keys it dropped. Typed getters read the same keys back with fixed defaults, and
 * setters write the user's choices next to them. The device id comes from a DeviceIdSource when
 * one is set, and otherwise from a UUID stored once in the persisted preferences. The endpoint,
 * release mode and a cached API key come from the volatile ServiceConfiguration.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.talvario.sdk.core.CoreResources;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.ServiceConfiguration;
import com.talvario.sdk.types.TagEncryptionMode;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.Sp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The SDK's configuration, kept in the SDK preferences: the remote configuration of the app
 * server is written there key by key (booleans as booleans, other values as text), next to the
 * user's own settings. The identity of the app server comes from the ServiceConfiguration given
 * to Sdk.init.
 */
public class AppConfiguration implements Configuration {

    private static final String TAG = "AppConfiguration";

    // Defaults of settings that the remote configuration may change.
    public static final Boolean PREF_SERVICE_FOREGROUND_DEFAULT = Boolean.TRUE;
    public static final String PREF_PHONE_ONLY_DRIVE_DETECTOR_TYPE_DEFAULT = "unified";
    public static final boolean PREF_ALLOW_BT_AUTO_PHANTOMS_DEFAULT = false;
    public static final boolean PREF_B_AUDIO_MODE_INFRACTION_ENABLED_DEFAULT = false;
    public static final boolean PREF_B_INFRACTION_ENABLED_DEFAULT = false;
    public static final boolean PREF_DRIVE_DETECTOR_ALLOW_GPS_BURST_WITH_TILTING_DEFAULT = false;
    public static final boolean PREF_DRIVE_DETECTOR_SUPPRESS_ON_UNCHANGED_WIFI_DEFAULT = false;
    public static final boolean PREF_DRIVE_DETECTOR_USE_PHANTOM_DETECTION_DEFAULT = true;
    public static final boolean PREF_ENABLED_NOLO_DEFAULT = false;
    public static final boolean PREF_ENABLE_AGGRESSIVE_TAG_SCAN_RESTARTS_DEFAULT = false;
    public static final boolean PREF_ENABLE_BT8_SCAN_ONLY_DEFAULT = false;
    public static final boolean PREF_ENABLE_BT_AUTO_MODE_DEFAULT = false;
    public static final boolean PREF_ENABLE_BT_CONNECTED_DEVICE_LOGGING_NAME_DEFAULT = false;
    public static final boolean PREF_ENABLE_BT_SCAN_PASSIVE_BURST_RESTART_DEFAULT = false;
    public static final boolean PREF_ENABLE_IMPACT_ALERT_DEFAULT = true;
    public static final boolean PREF_ENABLE_LOCATION_LOGGING_DEFAULT = false;
    public static final boolean PREF_ENABLE_NETWORK_ENV_LOGGING_DEFAULT = false;
    public static final boolean PREF_ENABLE_PHONE_ONLY_LIVE_TRACKING_DEFAULT = false;
    public static final boolean PREF_ENABLE_PHONE_TELEMATICS_LOGGING_DEFAULT = false;
    public static final boolean PREF_ENABLE_POST_TAG_LOCATION_DEFAULT = false;
    public static final boolean PREF_ENABLE_S3_DOWNLOAD_RESULT_DEFAULT = false;
    public static final boolean PREF_ENABLE_TAG_MULE_BACKGROUND_RESTRICTED_DEFAULT = false;
    public static final boolean PREF_ENABLE_TAG_MULE_MODE_DEFAULT = false;
    public static final boolean PREF_ENABLE_TAG_TELEMATICS_LOGGING_DEFAULT = false;
    public static final boolean PREF_ENABLE_WIFI_LOGGING_DEFAULT = false;
    public static final boolean PREF_EXP_JAVA_SENSOR_COLLECTION_DEFAULT = false;
    public static final boolean PREF_FILTERENGINE_CLOCK_JUMP_CONTROL_ENABLED_DEFAULT = false;
    public static final boolean PREF_HASH_BLUETOOTH_DEVICE_NAME_DEFAULT = true;
    public static final boolean PREF_IGNORE_DUPLICATE_UAT_DEFAULT = false;
    public static final boolean PREF_IS_BT_AUTO_SUPPRESSIBLE_DEFAULT = false;
    public static final boolean PREF_IS_BT_SCAN_STOP_BEFORE_START_ENABLED_KEY_DEFAULT = false;
    public static final boolean PREF_IS_BT_SCAN_WHILE_CONNECTED_ENABLED_DEFAULT = false;
    public static final boolean PREF_IS_DEDUPLICATE_FUSED_LOCATION_ENABLED_DEFAULT = false;
    public static final boolean PREF_IS_DELETE_TRIP_AFTER_UPLOAD_DEFAULT = true;
    public static final boolean PREF_IS_DUPLICATE_FGS_NOTIFICATION_SKIPPED_DEFAULT = false;
    public static final boolean PREF_IS_NULL_FGS_NOTIFICATION_ALLOWED_DEFAULT = false;
    public static final boolean PREF_IS_PERSISTENT_TAG_SCANNING_ENABLED_DEFAULT = false;
    public static final boolean PREF_IS_TRIP_END_ACTIVE_IDLE_SKIPPED_DEFAULT = false;
    public static final boolean PREF_LOG_FULL_HTTP_REQUEST_HEADERS_DEFAULT = false;
    public static final boolean PREF_LOG_FULL_HTTP_REQUEST_RESPONSE_BODY_DEFAULT = false;
    public static final boolean PREF_PHONE_IMPACT_SERVER_NOTIFICATION_ENABLED_DEFAULT = false;
    public static final boolean PREF_STORE_LOCATION_LOCALLY_ENABLED_DEFAULT = false;
    public static final boolean PREF_SUPPRESS_PHONE_ONLY_ON_WIFI_CONNECTION_DEFAULT = false;
    public static final boolean PREF_TAG_SEND_KEEPALIVE_DEFAULT = false;
    public static final boolean PREF_TOGGLE_BLUETOOTH_FORCE_ON_DEFAULT = false;
    public static final boolean PREF_USE_FILTERENGINE_IMPACT_DATA_DEFAULT = false;
    public static final boolean RECORD_BICYCLE_DEFAULT = false;

    /**
     * Kept in the persisted preferences from Sp.getPersisted, not in the SDK preferences that the
     * server configuration rewrites.
     */
    static final String KEY_DEVICE_ID = "device_id";
    /**
     * Stored as an int code. setServerConfiguration turns numbers and numeric text under this key
     * into an int so that getActiveDriveDetector can read it with getInt.
     */
    static final String KEY_ACTIVE_DRIVE_DETECTOR = "active_drive_detector";
    static final String KEY_SERVICE_FOREGROUND = "run_service_foreground";
    static final String KEY_SERVICE_FOREGROUND_USER_SETTING = "run_service_foreground_user_setting";
    /**
     * isFleetUser reads this key.
     */
    static final String KEY_FLEET_USER = "enable_off_duty_schedule";
    static final String KEY_SVR_ENABLED = "svr_enabled";
    /**
     * Parsed by getTagCompanyIds on each read.
     */
    static final String KEY_TAG_COMPANY_IDS = "tag_company_ids_csv";
    static final String KEY_TAG_ENCRYPTION_MODE = "tag_encryption_mode";
    static final String KEY_UPLOAD_ON_WIFI_ONLY = "upload_on_wifi_only";
    static final String KEY_DRIVE_DETECTION_ALLOWED_BY_SERVER = "drive_detection_allowed_by_server";
    static final String KEY_DRIVE_DETECTION_ALLOWED_BY_CLIENT = "drive_detection_allowed_by_client";
    static final String KEY_RECORD_BICYCLE = "record_bicycle";
    static final String KEY_MIN_BATTERY_TO_START = "drive_detector_min_battery_level_to_start_drive";
    static final String KEY_SHOW_TOASTS = "show_toasts";
    /** The keys written by the last remote configuration. */
    static final String KEY_SERVER_CONFIG_KEYS = "server_configuration_keys";

    /** Supplies the device id once the SDK runs; before that the stored one is used. */
    interface DeviceIdSource {
        /**
         * Once a source is set, getDeviceID returns its value and no longer reads the stored id.
         */
        String getDeviceId();
    }

    /** Starts a fetch of the remote configuration; joined by Sdk.init. */
    interface ConfigRefresher {
        /**
         * Called by refreshConfig with the application context when one is available.
         */
        void refresh(Context context);
    }

    /**
     * Replaced when getConfiguration(Context) is given a different application context. Values set
     * on the old instance through setServiceConfiguration and setDeviceIdSource do not carry over.
     */
    private static AppConfiguration instance;
    /**
     * Static and volatile because setConfigRefresher writes it and refreshConfig reads it without
     * a lock, possibly on other threads.
     */
    private static volatile ConfigRefresher configRefresher;

    private final Context context;
    /**
     * Read without a lock by getEndpoint and isReleaseMode. Each of them copies the field to a
     * local first, so a concurrent replacement cannot change it between the null check and the
     * call.
     */
    private volatile ServiceConfiguration serviceConfiguration;
    private volatile DeviceIdSource deviceIdSource;
    /**
     * Cached by getApiKey and cleared by setServiceConfiguration, always under this object's
     * monitor.
     */
    private String apiKey;

    private AppConfiguration(Context context) {
        this.context = context;
    }

    public static synchronized AppConfiguration getConfiguration(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Compares by identity. Any other context instance builds a new configuration object over
        // the same preferences.
        if (instance == null || instance.context != app) {
            Sp.get(app);
            instance = new AppConfiguration(app);
        }
        return instance;
    }

    /** The configuration after a first getConfiguration(Context). */
    public static synchronized AppConfiguration getConfiguration() {
        if (instance == null) {
            // Throws until getConfiguration(Context) has run at least once in the process.
            throw new IllegalStateException("AppConfiguration used before the SDK was given a context");
        }
        return instance;
    }

    /** Asks for a fresh remote configuration. */
    public static void refreshConfig(Context context) {
        ConfigRefresher refresher = configRefresher;
        // Until setConfigRefresher has run, a refresh request is logged and dropped, and nothing
        // is queued for later.
        if (refresher == null) {
            CLog.w(TAG, "refreshConfig before Sdk.init; nothing fetched");
            return;
        }
        refresher.refresh(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    static void setConfigRefresher(ConfigRefresher refresher) {
        configRefresher = refresher;
    }

    void setServiceConfiguration(ServiceConfiguration serviceConfiguration) {
        // The field is written first and the cache is cleared afterwards under getApiKey's lock.
        // The next getApiKey therefore reads the key from the new configuration, even if an old
        // key was cached in between.
        this.serviceConfiguration = serviceConfiguration;
        synchronized (this) {
            apiKey = null;
        }
    }

    void setDeviceIdSource(DeviceIdSource source) {
        this.deviceIdSource = source;
    }

    private SharedPreferences sp() {
        return Sp.get(context);
    }

    @Override
    public String getDeviceID() {
        DeviceIdSource source = deviceIdSource;
        if (source != null) {
            return source.getDeviceId();
        }
        SharedPreferences persisted = Sp.getPersisted(context);
        // The class lock makes concurrent first calls, even on two instances, agree on one id.
        // commit writes it synchronously before the id is returned.
        synchronized (AppConfiguration.class) {
            String id = persisted.getString(KEY_DEVICE_ID, null);
            // An empty stored id counts as missing and is replaced by a new random UUID.
            if (id == null || id.isEmpty()) {
                id = UUID.randomUUID().toString();
                persisted.edit().putString(KEY_DEVICE_ID, id).commit();
                CLog.i(TAG, "new device id");
            }
            return id;
        }
    }

    @Override
    public String getAppVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // When versionName is null, the numeric versionCode is returned as text. When the
            // package is not found, the result is an empty string.
            return info.versionName != null ? info.versionName : String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public String getSdkVersion() {
        try {
            return context.getString(CoreResources.string.sdk_version_tag);
        } catch (Resources.NotFoundException e) {
            // Used when the version resource is missing from the app's resources.
            return com.talvario.mobilesdk.core.BuildConfig.VERSION_NAME;
        }
    }

    /**
     * The API key of the ServiceConfiguration, read once. Where the key cannot be had on this
     * host (its native decoder is absent) none is sent.
     */
    @Override
    public synchronized String getApiKey() {
        ServiceConfiguration sc = serviceConfiguration;
        if (sc == null) {
            // Until setServiceConfiguration runs there is no key, and null is returned.
            return null;
        }
        if (apiKey == null) {
            try {
                apiKey = sc.getCmtApiKey();
            } catch (UnsatisfiedLinkError e) {
                CLog.e(TAG, "API key not available: " + e.getMessage());
                return null;
            }
        }
        return apiKey;
    }

    @Override
    public String getEndpoint() {
        ServiceConfiguration sc = serviceConfiguration;
        return sc != null ? sc.getEndpoint() : null;
    }

    @Override
    public boolean isReleaseMode() {
        ServiceConfiguration sc = serviceConfiguration;
        // Release mode is assumed while no service configuration is set.
        return sc == null || sc.isReleaseMode();
    }

    /**
     * Writes the remote configuration into the SDK preferences and removes the keys that an
     * earlier configuration set and this one no longer has.
     */
    @Override
    public synchronized void setServerConfiguration(Map<String, Object> serverConfiguration) {
        SharedPreferences prefs = sp();
        SharedPreferences.Editor editor = prefs.edit();
        // Copied so that the key set stored below does not depend on the caller's map.
        Set<String> keys = new HashSet<>(serverConfiguration.keySet());
        // Only keys recorded by an earlier server configuration are removed. Keys that only the
        // setters write are left alone.
        for (String old : prefs.getStringSet(KEY_SERVER_CONFIG_KEYS, new HashSet<String>())) {
            if (!keys.contains(old)) {
                editor.remove(old);
            }
        }
        for (Map.Entry<String, Object> e : serverConfiguration.entrySet()) {
            String key = e.getKey();
            Object value = e.getValue();
            // A null value removes the key, but the key still goes into the recorded set.
            if (value == null) {
                editor.remove(key);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if ("true".equals(value) || "false".equals(value)) {
                // The server sends its values as text; a flag is kept as the boolean its readers read.
                editor.putBoolean(key, Boolean.parseBoolean((String) value));
            } else if (KEY_ACTIVE_DRIVE_DETECTOR.equals(key) && value instanceof Number) {
                // intValue truncates, so 2.9 is stored as 2.
                editor.putInt(key, ((Number) value).intValue());
            } else if (KEY_ACTIVE_DRIVE_DETECTOR.equals(key) && value instanceof String) {
                // The server sends its values as text; the detector's code is kept as the number it reads.
                editor.putInt(key, Integer.parseInt(((String) value).trim()));
            } else if (value instanceof Number) {
                editor.putString(key, numberText((Number) value));
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else {
                // Values that are not booleans, numbers or strings, such as maps and lists, are
                // stored as JSON text.
                editor.putString(key, GsonHelper.getGson().toJson(value));
            }
        }
        // Becomes the removal list for the next server configuration.
        editor.putStringSet(KEY_SERVER_CONFIG_KEYS, keys);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
        CLog.i(TAG, "server configuration set, " + keys.size() + " keys");
    }

    /**
     * Whole values below 1e15 are written without a fraction, so 30.0 becomes "30". Other values
     * use the double form, so 2.5 stays "2.5", 1e16 becomes "1.0E16" and NaN becomes "NaN".
     */
    private static String numberText(Number n) {
        double d = n.doubleValue();
        if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) {
            return String.valueOf((long) d);
        }
        return String.valueOf(d);
    }

    @Override
    public DriveDetectorType getActiveDriveDetector() {
        // The default code is 0. Whenever getEnum returns null for the stored code, the result is
        // PHONE_ONLY.
        DriveDetectorType type = DriveDetectorType.getEnum(sp().getInt(KEY_ACTIVE_DRIVE_DETECTOR, 0));
        return type != null ? type : DriveDetectorType.PHONE_ONLY;
    }

    @Override
    public void setActiveDriveDetector(DriveDetectorType driveDetectorType) {
        CLog.i(TAG, "setActiveDriveDetector " + driveDetectorType);
        // A later server configuration that carries this key overwrites the choice.
        sp().edit().putInt(KEY_ACTIVE_DRIVE_DETECTOR, driveDetectorType.getCode()).apply();
    }

    @Override
    public boolean isFleetUser() {
        return Sp.getBooleanPreference(sp(), KEY_FLEET_USER, false);
    }

    @Override
    public boolean isSvrEnabled() {
        return Sp.getBooleanPreference(sp(), KEY_SVR_ENABLED, false);
    }

    /** Tag company ids, written as a comma-separated list of decimal or 0x-hex numbers. */
    @Override
    public List<Short> getTagCompanyIds() {
        List<Short> ids = new ArrayList<>();
        // When the key is missing, "" splits into one empty part, which is skipped, so the list is
        // empty.
        String csv = sp().getString(KEY_TAG_COMPANY_IDS, "");
        for (String part : csv.split(",")) {
            String s = part.trim();
            if (s.isEmpty()) {
                continue;
            }
            try {
                // For example, "0x1A" gives 26. The cast keeps the low 16 bits, so "0xFFFF"
                // (65535) becomes -1. Text such as "abc" or "-0x1" fails to parse and is logged
                // and skipped.
                int value = s.startsWith("0x") || s.startsWith("0X") ? Integer.parseInt(s.substring(2), 16) : Integer.parseInt(s);
                ids.add((short) value);
            } catch (NumberFormatException e) {
                CLog.w(TAG, "bad tag company id " + s);
            }
        }
        return ids;
    }

    @Override
    public TagEncryptionMode getTagEncryptionMode() {
        return TagEncryptionMode.fromString(sp().getString(KEY_TAG_ENCRYPTION_MODE, null));
    }

    @Override
    public boolean isRunningServiceInForegroundPreferred() {
        // Foreground is preferred when the server flag, which defaults to true, is set or when the
        // user asked for it.
        return Sp.getBooleanPreference(sp(), KEY_SERVICE_FOREGROUND, PREF_SERVICE_FOREGROUND_DEFAULT)
                || isUserPreferenceServiceForeground();
    }

    @Override
    public boolean isServiceForegroundForced() {
        return Sp.getBooleanPreference(sp(), KEY_SERVICE_FOREGROUND, PREF_SERVICE_FOREGROUND_DEFAULT);
    }

    @Override
    public boolean isUserPreferenceServiceForeground() {
        return Sp.getBooleanPreference(sp(), KEY_SERVICE_FOREGROUND_USER_SETTING, false);
    }

    @Override
    public void setUserPreferenceForServiceForeground(boolean foreground) {
        sp().edit().putBoolean(KEY_SERVICE_FOREGROUND_USER_SETTING, foreground).apply();
    }

    @Override
    public boolean doesServiceRunInBackground() {
        // True only when neither the server flag nor the user setting asks for the foreground.
        return !isRunningServiceInForegroundPreferred();
    }

    @Override
    public boolean isUploadOnWifiOnly() {
        return Sp.getBooleanPreference(sp(), KEY_UPLOAD_ON_WIFI_ONLY, false);
    }

    @Override
    public void setUploadOnWifiOnly(boolean wifiOnly) {
        sp().edit().putBoolean(KEY_UPLOAD_ON_WIFI_ONLY, wifiOnly).apply();
    }

    @Override
    public boolean isDriveDetectionAllowedByServer() {
        // Defaults to true until a server configuration stores false under this key.
        return Sp.getBooleanPreference(sp(), KEY_DRIVE_DETECTION_ALLOWED_BY_SERVER, true);
    }

    @Override
    public boolean isDriveDetectionAllowedByClient() {
        // Defaults to true until setDriveDetectionAllowedByClient stores false.
        return Sp.getBooleanPreference(sp(), KEY_DRIVE_DETECTION_ALLOWED_BY_CLIENT, true);
    }

    @Override
    public void setDriveDetectionAllowedByClient(boolean allowed, String reason) {
        CLog.i(TAG, "drive detection " + (allowed ? "allowed" : "not allowed") + " by the app: " + reason);
        sp().edit().putBoolean(KEY_DRIVE_DETECTION_ALLOWED_BY_CLIENT, allowed).apply();
    }

    @Override
    public boolean isRecordBicycleTrips() {
        return Sp.getBooleanPreference(sp(), KEY_RECORD_BICYCLE, RECORD_BICYCLE_DEFAULT);
    }

    @Override
    public void setRecordBicycleTrips(boolean record) {
        sp().edit().putBoolean(KEY_RECORD_BICYCLE, record).apply();
    }

    @Override
    public int getMinBatteryLevelToStartTrip() {
        return Sp.getPreferenceAsInteger(sp(), 0, KEY_MIN_BATTERY_TO_START, "0");
    }

    @Override
    public boolean isLogcatVerbose() {
        return CLog.isVerboseLogcat();
    }

    @Override
    public void enableVerboseLogcat(boolean verbose) {
        // The preference keeps the choice, and CLog is updated for the running process.
        // isLogcatVerbose reads CLog, not the preference.
        sp().edit().putBoolean(CLog.PREF_LOGCAT_VERBOSE, verbose).apply();
        CLog.setVerboseLogcat(verbose);
    }

    @Override
    public boolean canShowToasts() {
        return Sp.getBooleanPreference(sp(), KEY_SHOW_TOASTS, false);
    }

    @Override
    public void enableToasts(boolean show) {
        sp().edit().putBoolean(KEY_SHOW_TOASTS, show).apply();
    }
}
