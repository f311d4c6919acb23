/*
 * Answers whether location providers are switched on and whether location, activity-recognition,
 * Bluetooth and notification permissions are granted. It also answers whether the app should
 * explain a permission before asking again. Most checks call ContextCompat.checkSelfPermission and
 * branch on Build.VERSION.SDK_INT, treating background location as implied by foreground
 * permission below Android Q. The can*BeUsed methods combine a permission check with a provider
 * check, and the get*State methods fold the grants into the SDK's state enums.
 */
package com.talvario.sdk.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.talvario.sdk.CmtService;
import com.talvario.sdk.internal.types.NotificationPermissionState;
import com.talvario.sdk.types.Device.ActivityRecognitionPermissionState;
import com.talvario.sdk.types.Device.BluetoothPermissionState;
import com.talvario.sdk.types.Device.LocationPermissionState;

import androidx.core.content.ContextCompat;

public final class PermissionUtils {
    public static String LEGACY_ACTIVITY_RECOGNITION_PERMISSION = "com.google.android.gms.permission.ACTIVITY_RECOGNITION";

    public static boolean isGpsEnabled(Context ctx) {
        // getSystemService can return null, which the overload below turns into false.
        LocationManager locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        return isGpsEnabled(locationManager);
    }

    public static boolean isNetLocEnabled(Context ctx) {
        LocationManager locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        return isNetLocEnabled(locationManager);
    }

    public static boolean isGpsEnabled(LocationManager locationManager) {
        if (locationManager == null) {
            return false;
        }

        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isNetLocEnabled(LocationManager locationManager) {
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean canGpsBeUsed(Context ctx) {
        // Requires both the fine-location grant and the GPS provider switched on; either alone
        // gives false.
        return hasMinimalGpsPermission(ctx) && isGpsEnabled(ctx);
    }

    public static boolean canLocationBeUsed(Context ctx) {
        // Needs coarse, fine and, from Q onward, background permission, plus both the GPS and
        // network providers on.
        return hasFullLocationPermissions(ctx) && isLocationEnabled(ctx);
    }

    public static boolean canNetLocBeUsed(Context ctx) {
        // Requires the coarse-location grant plus the network provider being on.
        return hasMinimalNetLocPermission(ctx) && isNetLocEnabled(ctx);
    }

    public static boolean canRequestBackgroundLocationPermissions(Activity activity) {
        // Below Q there is no separate background permission, so this returns true without
        // consulting the activity.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || canRequestPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Build.VERSION_CODES.Q);
    }

    public static boolean canRequestForegroundLocationPermissions(Activity activity) {
        return canRequestPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION, Build.VERSION_CODES.O);
    }

    public static boolean canRequestFullLocationPermissions(Activity activity) {
        // Checks coarse, then fine, then background from Q onward, stopping with false at the
        // first permission for which no rationale is due.
        if (!canRequestPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION, Build.VERSION_CODES.O)) {
            return false;
        }

        if (!canRequestPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION, Build.VERSION_CODES.O)) {
            return false;
        }

        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || canRequestPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Build.VERSION_CODES.Q);
    }

    private static boolean canRequestPermission(Activity activity, String permission, int maxOsVersion) {
        // Devices running a version below maxOsVersion always get false here.
        if (Build.VERSION.SDK_INT < maxOsVersion) return false;

        // The platform answers true after an earlier denial while it still allows showing the
        // prompt; a permission never requested gives false.
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static boolean canRequestUserActivityPermissions(Activity activity) {
        // Below Q this is false through canRequestPermission, unlike the background location
        // method, which returns true there.
        return canRequestPermission(activity, Manifest.permission.ACTIVITY_RECOGNITION, Build.VERSION_CODES.Q);
    }

    public static ActivityRecognitionPermissionState getActivityRecognitionPermissionState(Context context) {
        boolean hasPermission = hasUserActivityPermissions(context);
        return hasPermission ? ActivityRecognitionPermissionState.GRANTED : ActivityRecognitionPermissionState.DENIED;
    }

    public static BluetoothPermissionState getBluetoothScanPermissionState(Context context) {
        boolean hasPermission = hasBluetoothScanPermissions(context);
        return hasPermission ? BluetoothPermissionState.GRANTED : BluetoothPermissionState.DENIED;
    }

    public static LocationPermissionState getGpsPermissionState(Context context) {
        // Example: on Q or later with fine granted and background refused, the result is
        // WHEN_IN_USE. On an older device fine alone yields ALWAYS, and background without fine
        // yields PERMISSION_DENIED.
        boolean minimal = PermissionUtils.hasMinimalGpsPermission(context);

        // Below Android Q, the foreground permission also covers background use
        boolean background = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ?
                minimal :
                PermissionUtils.hasBackgroundLocationPermission(context);

        if (minimal && background) {
            return LocationPermissionState.ALWAYS;
        }
        if (minimal) {
            return LocationPermissionState.WHEN_IN_USE;
        }
        return LocationPermissionState.PERMISSION_DENIED;

    }

    public static LocationPermissionState getNetLocPermissionState(Context context) {
        // Same decision as getGpsPermissionState but keyed on the coarse location grant.
        boolean minimal = hasMinimalNetLocPermission(context);

        // Below Android Q, the foreground permission also covers background use
        boolean background = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ?
                minimal :
                hasBackgroundLocationPermission(context);

        if (minimal && background) {
            return LocationPermissionState.ALWAYS;
        }
        if (minimal && !background) {
            return LocationPermissionState.WHEN_IN_USE;
        }
        return LocationPermissionState.PERMISSION_DENIED;
    }

    public static NotificationPermissionState getNotificationPermissionState(Context context) {
        boolean hasPermission = hasNotificationPermission(context);
        // Combines the app-wide enabled flag with the app's notification channels and the listener
        // channel id reported by CmtService.
        return new NotificationPermissionState(hasPermission,
                NotificationManagerCompat.from(context).getNotificationChannels(),
                CmtService.getListenerNotificationChannelId());
    }

    public static boolean hasAccessWiFiStatePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean hasBackgroundLocationPermission(Context context) {
    	return (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    			== PackageManager.PERMISSION_GRANTED);
    }

    public static boolean hasBluetoothConnectPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
               == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasBluetoothScanPermissions(Context context) {
        // Scan counts as granted only when BLUETOOTH_CONNECT is granted as well.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN)
                == PackageManager.PERMISSION_GRANTED
                && hasBluetoothConnectPermission(context);
    }

    public static boolean hasFullGpsPermissions(Context context) {
        // Below Q the fine-location grant alone counts as full, since background access is not a
        // separate permission there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return hasMinimalGpsPermission(context);
        } else {
            return hasMinimalGpsPermission(context)
            			&& hasBackgroundLocationPermission(context);
        }
    }
    
    public static boolean hasFullLocationPermissions(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Full location means both coarse and fine, plus background from Q onward.
            return hasMinimalNetLocPermission(context) && hasMinimalGpsPermission(context);
        } else {
            return hasMinimalNetLocPermission(context)
                    && hasMinimalGpsPermission(context)
                    && hasBackgroundLocationPermission(context);
        }
    }

    public static boolean hasFullNetLocPermissions(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return hasMinimalNetLocPermission(context);
        } else {
            return hasMinimalNetLocPermission(context)
            			&& hasBackgroundLocationPermission(context);
        }
    }

    public static boolean hasGeofencePermissions(Context context) {
        // Besides the permissions, this requires the network location provider to be on, and
        // background permission from Q onward; the GPS provider state is not consulted.
        return canNetLocBeUsed(context) &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean hasMinimalGpsPermission(Context context) {
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean hasMinimalLocationPermission(Context context) {
        // Needs both fine and coarse; either alone gives false.
        return hasMinimalGpsPermission(context) && hasMinimalNetLocPermission(context);
    }

    public static boolean hasMinimalNetLocPermission(Context context) {
    	return (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean hasNotificationPermission(Context context) {
        // Reflects the user's app-level notification switch, not a runtime grant;
        // hasPostNotificationsPermission below checks the POST_NOTIFICATIONS grant itself.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean hasPostNotificationsPermission(Context context) {
        return (ContextCompat.checkSelfPermission(context,
                Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED);

    }

    public static boolean hasUserActivityPermissions(Context context) {
        // From Q onward the platform ACTIVITY_RECOGNITION permission is checked; older versions
        // check the string in LEGACY_ACTIVITY_RECOGNITION_PERMISSION instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACTIVITY_RECOGNITION) ==
                    PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(context,
                    LEGACY_ACTIVITY_RECOGNITION_PERMISSION) ==
                    PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean isLocationEnabled(Context ctx) {
        // True only when both the GPS and the network providers are on; one alone is not enough.
        return isGpsEnabled(ctx) && isNetLocEnabled(ctx);
    }

}
