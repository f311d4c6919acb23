package com.talvario.drivewell.util;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Patterns;
import android.view.Gravity;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.talvario.drivewell.app.AppPrefs;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.types.UserTransportationMode;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.Locale;

/**
 * Small helpers of the app screens: Android version checks, runtime permissions (with a record of
 * which ones were asked for), units and e-mail checks.
 */
public final class Utils {
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 202;
    public static final int BACKGROUND_LOCATION_PERMISSION_REQUEST_CODE = 203;

    private static final String PREF_PERMISSION_REQUESTED = "permission_requested_";
    private static final String PREF_SHOW_MILES = "show_miles_preference";
    private static final double KM_TO_MILES = 0.621371d;

    private Utils() {
    }

    // Android versions

    public static boolean isAndroid10() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean useAndroid11() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isAndroid13OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /** Android 12 rules apply only when both the device and the app's target are at least 12. */
    public static boolean deviceAndTarget12OrAbove(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.S;
    }

    /** From Android 12 the user chooses between precise and approximate location. */
    public static boolean shouldDisplayPreciseLocationLanguage(Context context) {
        return deviceAndTarget12OrAbove(context);
    }

    // Permissions

    public static boolean permissionGranted(Context context, String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean permissionsGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!permissionGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** Nearby devices (Bluetooth scan and connect) need their own grant from Android 12. */
    public static boolean hasNearbyDevicesPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        return permissionsGranted(context, new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT});
    }

    public static void setPermissionRequested(Context context, String permission) {
        AppPrefs.get(context).edit().putBoolean(PREF_PERMISSION_REQUESTED + permission, true).apply();
    }

    private static boolean wasPermissionRequested(Context context, String permission) {
        return AppPrefs.get(context).getBoolean(PREF_PERMISSION_REQUESTED + permission, false);
    }

    /**
     * The system no longer shows its dialog for a permission that was asked for before, is not
     * granted and needs no rationale: the user has to grant it in the settings.
     */
    public static boolean permissionRequestUnavailable(Activity activity, String permission) {
        return wasPermissionRequested(activity, permission)
                && !permissionGranted(activity, permission)
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /** The permission was asked for and is still not granted. */
    public static boolean permissionRequestDenied(Activity activity, String permission) {
        return wasPermissionRequested(activity, permission) && !permissionGranted(activity, permission);
    }

    public static boolean canRequestFullLocationPermissions(Activity activity) {
        return !permissionRequestUnavailable(activity, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Fine and coarse location; from Android 11 background location is asked for on its own. */
    public static void requestFullLocationPermissions(Activity activity) {
        String[] permissions;
        if (isAndroid10() && !useAndroid11()) {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION};
        } else {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        }
        for (String permission : permissions) {
            setPermissionRequested(activity, permission);
        }
        ActivityCompat.requestPermissions(activity, permissions, LOCATION_PERMISSION_REQUEST_CODE);
    }

    public static void requestBackgroundPermission(Activity activity) {
        if (!isAndroid10()) {
            return;
        }
        setPermissionRequested(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                BACKGROUND_LOCATION_PERMISSION_REQUEST_CODE);
    }

    /**
     * The explanation comes before the second request of a permission that the user turned down
     * once (the system then asks for a rationale).
     */
    public static boolean shouldShowEducationalPopup(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    // Notifications

    /** Notification channels exist from Android 8; the app creates its channels at start there. */
    public static boolean createNotificationChannelsOnStart(Context context) {
        return context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean hasNotificationSupport(Context context) {
        return context != null && context.getSystemService(NotificationManager.class) != null;
    }

    public static boolean hasNotificationChannels(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !NotificationManagerCompat.from(context).getNotificationChannels().isEmpty();
    }

    /** Shown while the app may not post notifications (Android 13 asks for a permission). */
    public static boolean showNotificationPermissionSettingsBanner(Context context) {
        return isAndroid13OrAbove() && !NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    // Settings keys

    public static String getCrashAssistSettingsSPKey() {
        // The same key as crashAssist.util.Constants.CRASH_ASSIST_SETTINGS_SP_KEY.
        return "crash_assist_setting_enabled";
    }

    // Units and values

    public static boolean isMilesPreferred() {
        return AppPrefs.get().getBoolean(PREF_SHOW_MILES, false);
    }

    public static double getAsMiles(double km) {
        return km * KM_TO_MILES;
    }

    public static double getAsRoundedMiles(double km) {
        return Math.round(getAsMiles(km));
    }

    public static double roundToOneDecimal(double value) {
        return Math.round(value * 10.0d) / 10.0d;
    }

    /** The start of the day that lies the given number of days back, as an ISO date for queries. */
    public static String getStartDate(int numberOfDays) {
        return DateTime.now().minusDays(numberOfDays).withTimeAtStartOfDay().toString(ISODateTimeFormat.date());
    }

    /** The date lies within the given number of days before now (a null date does not). */
    public static boolean isDateWithinGivenRange(Date date, int days) {
        return date != null && !date.before(DateTime.now().minusDays(days).toDate());
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean isLocaleLanguageEnglish() {
        return Locale.ENGLISH.getLanguage().equals(Locale.getDefault().getLanguage());
    }

    /** A trip labelled with a mode other than driving (passenger, transit, ...) is not scored. */
    public static boolean isTransportationLabelNonDriving(UserTransportationMode label) {
        return label != null && label != UserTransportationMode.DRIVER && label != UserTransportationMode.DRIVER_NO_DISTRACTION;
    }

    /**
     * The score history handle of a trends category: the server's short names (accel, brake,
     * turn) map to the handle names, other categories are their own handle.
     */
    public static String getTrendsHandle(String category) {
        if (category == null) {
            return null;
        }
        switch (category.toLowerCase(Locale.ROOT)) {
            case "accel":
                return "ACCELERATION";
            case "brake":
                return "BRAKING";
            case "turn":
                return "CORNERING";
            default:
                return category;
        }
    }

    /**
     * The handle stem of a badge named in the displayed-badges list: the server's handles are this
     * stem followed by one level character (AchievementsBadgesUtils drops it before comparing), so
     * the listed name, trimmed, is the stem; null reads as "".
     */
    public static String getAchievementHandle(String badgeName) {
        return badgeName == null ? "" : badgeName.trim();
    }

    /** Text alignment of a config ("start", "center", "end") as a view gravity; start by default. */
    public static int getGravityFromConfig(String alignment) {
        if (alignment == null) {
            return Gravity.START;
        }
        switch (alignment.toLowerCase(Locale.ROOT)) {
            case "center":
                return Gravity.CENTER;
            case "end":
            case "right":
                return Gravity.END;
            default:
                return Gravity.START;
        }
    }

    /**
     * The server's raw JSON of the current profile (DataCache); no profile or no body gives an
     * empty object, so callers read a missing key as absent.
     */
    public static JSONObject getProfileRawBodyAsJSONObject() {
        Profile profile = DataCache.get().currentProfile.getValue();
        if (profile == null || profile.rawBody == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(profile.rawBody);
        } catch (JSONException e) {
            CLog.e("Utils", "profile raw body is not JSON: " + e.getMessage());
            return new JSONObject();
        }
    }
}
