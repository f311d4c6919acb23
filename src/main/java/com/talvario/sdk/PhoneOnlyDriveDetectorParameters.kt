/*
 * Holds the tuning values for drive detection that uses only the phone, each taken from shared
 * preferences unless the caller passes it directly. Every constructor parameter defaults to an Sp
 * lookup on the given preferences, so a caller can override one value while the rest still come
 * from storage. The init block copies every parameter into an immutable public field. The
 * companion object keeps the fallback constants, other timing and speed constants, and a lazily
 * built shared instance that get() returns. Once built, an instance never changes, so later
 * preference edits do not reach it.
 */
package com.talvario.sdk

import android.content.Context
import android.content.SharedPreferences

import com.talvario.sdk.util.Sp

/**
 * Kotlin evaluates a default only when its argument is omitted, and it does so in declaration
 * order, which is why preferences comes first: every later default expression reads it. Each
 * lookup passes a numeric fallback constant, the key, and the same fallback as a string. For float
 * values that string is a literal, so changing a constant such as S_THR_S_DEFAULT (60f, "60") also
 * needs the literal changed. Keys are not uniformly prefixed: allow_bt_auto_phantoms,
 * phantom_classifier_version and is_bt_auto_suppressible lack drive_detector_, and the no-location
 * key ends in _key, so stored keys must match these exactly.
 */
class PhoneOnlyDriveDetectorParameters(
    preferences: SharedPreferences? = null,
    sThrS: Float = Sp.getPreferenceAsFloat(
        preferences,
        S_THR_S_DEFAULT,
        "drive_detector_s_thr_s",
        "60"
    ),
    bS: Float = Sp.getPreferenceAsFloat(
        preferences,
        B_S_DEFAULT,
        "drive_detector_b_s",
        "30"
    ),
    cMinInVehicle: Int = Sp.getPreferenceAsPositiveInteger(
        preferences,
        C_MIN_IN_VEHICLE_DEFAULT,
        "drive_detector_c_min_in_vehicle",
        C_MIN_IN_VEHICLE_DEFAULT.toString()
    ),
    startmonitorSThr: Float = Sp.getPreferenceAsFloat(
        preferences,
        STARTMONITOR_S_DEFAULT,
        "drive_detector_startmonitor_s_thr",
        "30"
    ),
    sThrE: Float = Sp.getPreferenceAsFloat(
        preferences,
        S_THR_E_DEFAULT,
        "drive_detector_s_thr_e",
        "150"
    ),
    bE: Float = Sp.getPreferenceAsFloat(
        preferences,
        B_E_DEFAULT,
        "drive_detector_b_e",
        "90"
    ),
    wStillU: Float = Sp.getPreferenceAsFloat(
        preferences,
        W_STILL_U_DEFAULT,
        "drive_detector_w_still_u",
        "0.5"
    ),
    zStill: Float = Sp.getPreferenceAsFloat(
        preferences,
        Z_STILL_DEFAULT,
        "drive_detector_z_still",
        "90"
    ),
    wStillD: Float = Sp.getPreferenceAsFloat(
        preferences,
        W_STILL_D_DEFAULT,
        "drive_detector_w_still_d",
        "-0.1"
    ),
    wOnFoot: Float = Sp.getPreferenceAsFloat(
        preferences,
        W_ON_FOOT_DEFAULT,
        "drive_detector_w_on_foot",
        "0.8"
    ),
    wOnBicycle: Float = Sp.getPreferenceAsFloat(
        preferences,
        W_ON_BICYCLE_DEFAULT,
        "drive_detector_w_on_bicycle",
        "0.2"
    ),
    wTilting: Float = Sp.getPreferenceAsFloat(
        preferences,
        W_ON_TILTING_DEFAULT,
        "drive_detector_w_tilting",
        "0.1"
    ),
    wUnknown: Float = Sp.getPreferenceAsFloat(
        preferences,
        W_ON_UNKNOWN_DEFAULT,
        "drive_detector_w_unknown",
        "0.2"
    ),
    trafficmonitorSThr: Float = Sp.getPreferenceAsFloat(
        preferences,
        TRAFFICMONITOR_S_DEFAULT,
        "drive_detector_trafficmonitor_s_thr",
        "50"
    ),
    trafficmonitorRampThr: Int = Sp.getPreferenceAsPositiveInteger(
        preferences,
        TRAFFICMONITOR_RAMP_DEFAULT,
        "drive_detector_trafficmonitor_ramp_thr",
        TRAFFICMONITOR_RAMP_DEFAULT.toString()
    ),
    trafficmonitorGpsspdThr: Float = Sp.getPreferenceAsFloat(
        preferences,
        TRAFFICMONITOR_GPSSPD_THR_DEFAULT,
        "drive_detector_trafficmonitor_gpsspd_thr",
        "2"
    ),
    trafficmonitorGpsspdNonzeroThr: Int = Sp.getPreferenceAsPositiveInteger(
        preferences,
        TRAFFICMONITOR_GPSSPD_NONZERO_DEFAULT,
        "drive_detector_trafficmonitor_gpsspd_nonzero_thr",
        TRAFFICMONITOR_GPSSPD_NONZERO_DEFAULT.toString()
    ),
    stopIfNoLocationMs: Long = Sp.getPreferenceAsLong(
        preferences,
        STOP_IF_NO_LOCATION_MS_DEFAULT,
        "drive_detector_stop_if_no_location_ms_key",
        STOP_IF_NO_LOCATION_MS_DEFAULT.toString()
    ),
    stopIfRecentDistanceLessThanXMeters: Int =
        Sp.getPreferenceAsPositiveInteger(
            preferences,
            STOP_IF_RECENT_DISTANCE_LESS_THAN_X_METERS_DEFAULT,
            "drive_detector_stop_if_recent_distance_less_than_x_meters",
            STOP_IF_RECENT_DISTANCE_LESS_THAN_X_METERS_DEFAULT.toString()
        ),
    stopIfSpeedLessThan: Float = Sp.getPreferenceAsFloat(
        preferences,
        STOP_IF_SPEED_LESS_THAN_DEFAULT,
        "drive_detector_stop_if_speed_less_than",
        "1"
    ),
    usePhantomDetection: Boolean =
        Sp.getBooleanPreference(
            preferences,
            "drive_detector_use_phantom_detection",
            AppConfiguration.PREF_DRIVE_DETECTOR_USE_PHANTOM_DETECTION_DEFAULT
        ),
    suppressOnUnchangedWifi: Boolean =
        Sp.getBooleanPreference(
            preferences,
            "drive_detector_suppress_on_unchanged_wifi",
            AppConfiguration.PREF_DRIVE_DETECTOR_SUPPRESS_ON_UNCHANGED_WIFI_DEFAULT
        ),
    wifiLossDistance: Float = Sp.getPreferenceAsFloat(
        preferences,
        WIFI_LOSS_DISTANCE_DEFAULT,
        "drive_detector_wifi_loss_distance",
        "250"
    ),
    allowBtAutoPhantoms: Boolean =
        Sp.getBooleanPreference(
            preferences, "allow_bt_auto_phantoms",
            AppConfiguration.PREF_ALLOW_BT_AUTO_PHANTOMS_DEFAULT
        ),
    phantomClassifierVersion: Int =
        Sp.getPreferenceAsPositiveInteger(
            preferences, PHANTOM_CLASSIFIER_VERSION_DEFAULT,
            "phantom_classifier_version", PHANTOM_CLASSIFIER_VERSION_DEFAULT.toString()
        ),
    allowGpsBurstWithTilting: Boolean = Sp.getBooleanPreference(
        preferences, "drive_detector_allow_gps_burst_with_tilting",
        AppConfiguration.PREF_DRIVE_DETECTOR_ALLOW_GPS_BURST_WITH_TILTING_DEFAULT
    ),
    isBtAutoSuppressible: Boolean = Sp.getBooleanPreference(
        preferences, "is_bt_auto_suppressible",
        AppConfiguration.PREF_IS_BT_AUTO_SUPPRESSIBLE_DEFAULT
    )
) {
    // @JvmField exposes each value to Java as a plain public final field with no getter. All of
    // these are vals assigned once in init.
    @JvmField
    val S_THR_S: Float
    @JvmField
    val B_S: Float
    @JvmField
    val C_MIN_IN_VEHICLE: Int
    @JvmField
    val STARTMONITOR_S_THR: Float
    @JvmField
    val S_THR_E: Float
    @JvmField
    val B_E: Float
    @JvmField
    val W_STILL_U: Float
    @JvmField
    val Z_STILL: Float
    // Its fallback, -0.1, is the only negative default among these values.
    @JvmField
    val W_STILL_D: Float
    @JvmField
    val W_ON_FOOT: Float
    @JvmField
    val W_ON_BICYCLE: Float
    @JvmField
    val W_TILTING: Float
    @JvmField
    val W_UNKNOWN: Float
    @JvmField
    val TRAFFICMONITOR_S_THR: Float
    @JvmField
    val TRAFFICMONITOR_RAMP_THR: Int
    @JvmField
    val TRAFFICMONITOR_GPSSPD_THR: Float
    @JvmField
    val TRAFFICMONITOR_GPSSPD_NONZERO_THR: Int
    // Defaults to 5 * 60 * 1000 = 300000. It is the only Long field, and it is read through
    // getPreferenceAsLong rather than the Float or Int helpers.
    @JvmField
    val STOP_IF_NO_LOCATION_MS: Long
    @JvmField
    val STOP_IF_RECENT_DISTANCE_LESS_THAN_X_METERS: Int
    @JvmField
    val STOP_IF_SPEED_LESS_THAN: Float
    @JvmField
    val USE_PHANTOM_DETECTION: Boolean
    @JvmField
    val SUPPRESS_ON_UNCHANGED_WIFI: Boolean
    @JvmField
    val WIFI_LOSS_DISTANCE: Float
    @JvmField
    val ALLOW_BT_AUTO_PHANTOMS: Boolean
    @JvmField
    val PHANTOM_CLASSIFIER_VERSION: Int
    @JvmField
    val ALLOW_GPS_BURST_WITH_TILTING: Boolean
    @JvmField
    val IS_BT_AUTO_SUPPRESSIBLE: Boolean

    // Copies each parameter into its field. A new field needs a parameter, a default lookup and an
    // assignment here; without the assignment the val stays unassigned and compilation fails.
    init {
        S_THR_S = sThrS
        B_S = bS
        C_MIN_IN_VEHICLE = cMinInVehicle
        STARTMONITOR_S_THR = startmonitorSThr
        S_THR_E = sThrE
        B_E = bE
        W_STILL_U = wStillU
        Z_STILL = zStill
        W_STILL_D = wStillD
        W_ON_FOOT = wOnFoot
        W_ON_BICYCLE = wOnBicycle
        W_TILTING = wTilting
        W_UNKNOWN = wUnknown
        TRAFFICMONITOR_S_THR = trafficmonitorSThr
        TRAFFICMONITOR_RAMP_THR = trafficmonitorRampThr
        TRAFFICMONITOR_GPSSPD_THR = trafficmonitorGpsspdThr
        TRAFFICMONITOR_GPSSPD_NONZERO_THR = trafficmonitorGpsspdNonzeroThr
        STOP_IF_NO_LOCATION_MS = stopIfNoLocationMs
        STOP_IF_RECENT_DISTANCE_LESS_THAN_X_METERS = stopIfRecentDistanceLessThanXMeters
        STOP_IF_SPEED_LESS_THAN = stopIfSpeedLessThan
        USE_PHANTOM_DETECTION = usePhantomDetection
        SUPPRESS_ON_UNCHANGED_WIFI = suppressOnUnchangedWifi
        WIFI_LOSS_DISTANCE = wifiLossDistance
        ALLOW_BT_AUTO_PHANTOMS = allowBtAutoPhantoms
        PHANTOM_CLASSIFIER_VERSION = phantomClassifierVersion
        ALLOW_GPS_BURST_WITH_TILTING = allowGpsBurstWithTilting
        IS_BT_AUTO_SUPPRESSIBLE = isBtAutoSuppressible
    }

    // Several constants are written as minute and second products, e.g. 5 * 60 * 1000 = 300000.
    // Their types differ, with some Int and others Long, so callers mixing them must convert.
    companion object {
        const val GPS_INTERSAMPLE_TIME_DEFAULT = 2000
        /**
         * (3 * 60 * 1000 + 0).toLong() is still a compile-time constant, 180000L; the + 0 leaves
         * the value unchanged.
         */
        const val IN_DRIVE_ACTIVITY_CHECK_MS_DEFAULT = (3 * 60 * 1000 + 0).toLong()
        const val PERIODIC_CHECK_MS_DEFAULT = (5 * 60 * 1000 + 0).toLong()
        /**
         * Derived as 300000 - 1000 = 299000, one second below PERIODIC_CHECK_MS_DEFAULT. Because
         * it is derived, it follows that constant if it changes.
         */
        const val ASSUME_STILL_AFTER_MS_DEFAULT = PERIODIC_CHECK_MS_DEFAULT - 1000
        const val RECENT_GPS_WINDOW_DEFAULT = 5 * 60 * 1000L

        const val STARTMONITOR_GPS_INTERSAMPLE_DEFAULT = 1000
        const val STARTMONITOR_GPS_CHECKDUR_DEFAULT = 30 * 1000L
        const val STARTMONITOR_GPSSPD_NONZERO_THR_DEFAULT = 3
        /**
         * Typed Int (120000), unlike the Long check duration just above it.
         */
        const val STARTMONITOR_TIMEOUT_DEFAULT = 2 * 60 * 1000
        const val STARTMONITOR_S_DEFAULT = 30f
        const val STARTMONITOR_GPSSPD_THR_DEFAULT = 3f

        const val S_THR_S_DEFAULT = 60f
        const val B_S_DEFAULT = 30f
        const val C_MIN_IN_VEHICLE_DEFAULT = 1

        const val S_THR_E_DEFAULT = 150f
        const val B_E_DEFAULT = 90f
        const val W_STILL_U_DEFAULT = 0.5f
        const val Z_STILL_DEFAULT = 90f
        const val W_STILL_D_DEFAULT = -0.1f
        const val W_ON_FOOT_DEFAULT = 0.8f
        const val W_ON_BICYCLE_DEFAULT = 0.2f
        const val W_ON_TILTING_DEFAULT = 0.1f
        const val W_ON_UNKNOWN_DEFAULT = 0.2f

        /**
         * Equals PERIODIC_CHECK_MS_DEFAULT and RECENT_GPS_WINDOW_DEFAULT (300000), but it is
         * written separately, so changing one leaves the others as they are.
         */
        const val STOP_IF_NO_LOCATION_MS_DEFAULT = 5 * 60 * 1000L
        const val STOP_IF_RECENT_DISTANCE_LESS_THAN_X_METERS_DEFAULT = 50
        const val STOP_IF_SPEED_LESS_THAN_DEFAULT = 1f


        const val TRAFFICMONITOR_S_DEFAULT = 50f
        const val TRAFFICMONITOR_RAMP_DEFAULT = 65000
        const val TRAFFICMONITOR_GPSSPD_THR_DEFAULT = 2f
        const val TRAFFICMONITOR_GPSSPD_NONZERO_DEFAULT = 3
        const val TRAFFICMONITOR_GPS_CHECKDUR_DEFAULT = 20 * 1000

        const val BIKING_OR_SLOW_CAR_SPEED_METERS_PER_SECOND = 5.36f // 12mph
        const val AIRPLANE_SPEED_METERS_PER_SECOND = 90f
        const val CAR_DRIVING_SPEED = 8.94f
        const val IGNORE_WALK_SPEED_DEFAULT: Float = 11f

        const val MIN_DISTANCE_FROM_PHANTOM_DEFAULT = 100f
        /**
         * 30 * 60 * 1000 = 1800000, typed Long.
         */
        const val MIN_TIME_SINCE_PHANTOM_DEFAULT = 30 * 60 * 1000L

        const val NETLOC_OVERRIDE_GOOGLE_PLAY_DELAY_SEC_DEFAULT = 120

        const val WIFI_LOSS_DISTANCE_DEFAULT = 250f

        const val PHANTOM_CLASSIFIER_VERSION_DEFAULT = 2

        /**
         * Holds no value until get() first assigns it. Reading it before then throws
         * UninitializedPropertyAccessException, which is why get() checks isInitialized first.
         */
        private lateinit var INSTANCE: PhoneOnlyDriveDetectorParameters

        @JvmStatic
        fun get(context: Context): PhoneOnlyDriveDetectorParameters {
            // Fast path: once the instance is built, it is returned without taking the lock.
            if (!::INSTANCE.isInitialized) {
                synchronized(this) {
                    // Rechecked inside the lock because another thread may have built the instance
                    // while this one waited. Without this check, a second instance would be
                    // created and would replace the first.
                    if (!::INSTANCE.isInitialized) {
                        INSTANCE =
                            PhoneOnlyDriveDetectorParameters(Sp.get(context))
                    }
                }
            }
            return INSTANCE
        }
    }
}
