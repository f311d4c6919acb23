/*
 * Reports how the system treats the app's background work. Each method asks a system service
 * afresh and keeps no state. PowerManager checks give false when the service is unavailable.
 * UsageStatsManager and ActivityManager checks give null when the service or API level is missing,
 * so callers can tell "no" from "not known". getAppImportance needs no Context because it reads
 * the calling process's own memory state.
 */
package com.talvario.sdk.util;

import android.app.ActivityManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.talvario.sdk.types.AppImportance;

/**
 * What the system does to the app's background work: battery optimisation, doze, power saving,
 * standby bucket and background restriction, and the importance of the app's process.
 */
public final class BatteryOptimizationUtils {

    private BatteryOptimizationUtils() {
    }

    public static boolean getIsIgnoringBatteryOptimizations(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // True only when the user has exempted this package from battery optimisation.
        return pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static boolean isInDozeMode(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // True while the device is in doze (device idle) mode.
        return pm != null && pm.isDeviceIdleMode();
    }

    public static boolean isInPowerSave(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isPowerSaveMode();
    }

    /** The app's standby bucket by name ("active", "working_set", ...), or null when unknown. */
    public static String getAppStandbyBucket(Context context) {
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // getAppStandbyBucket exists only from API 28 (P), so older devices get null rather than a
        // guessed bucket.
        if (usm == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        int bucket = usm.getAppStandbyBucket();
        // The bucket constants are compile-time ints, so the case labels compile in whatever the
        // running API level.
        switch (bucket) {
            case UsageStatsManager.STANDBY_BUCKET_ACTIVE:
                return "active";
            case UsageStatsManager.STANDBY_BUCKET_WORKING_SET:
                return "working_set";
            case UsageStatsManager.STANDBY_BUCKET_FREQUENT:
                return "frequent";
            case UsageStatsManager.STANDBY_BUCKET_RARE:
                return "rare";
            case UsageStatsManager.STANDBY_BUCKET_RESTRICTED:
                return "restricted";
            default:
                // An unlisted bucket comes back as its number in text rather than null. For
                // example, a bucket value of 15 gives "15".
                return String.valueOf(bucket);
        }
    }

    public static Boolean isAppInactive(Context context) {
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // Null means the usage stats service is unavailable. Otherwise the result says whether the
        // system currently counts the app as inactive.
        return usm == null ? null : usm.isAppInactive(context.getPackageName());
    }

    public static Boolean isBackgroundRestricted(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // isBackgroundRestricted exists only from API 28, so earlier devices and a missing service
        // both give null.
        if (am == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        return am.isBackgroundRestricted();
    }

    /** The importance of this process as the system ranks it. */
    public static AppImportance getAppImportance() {
        // getMyMemoryState fills the supplied info object for the calling process only.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        // Importance levels are matched exactly. Any other value, such as IMPORTANCE_GONE, maps to
        // OTHER.
        switch (info.importance) {
            case ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND:
                return AppImportance.FOREGROUND;
            case ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE:
                return AppImportance.FOREGROUND_SERVICE;
            case ActivityManager.RunningAppProcessInfo.IMPORTANCE_TOP_SLEEPING:
                return AppImportance.TOP_SLEEPING;
            case ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE:
                return AppImportance.VISIBLE;
            case ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE:
                return AppImportance.PERCEPTIBLE;
            case ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE:
                return AppImportance.SERVICE;
            case ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED:
                return AppImportance.CACHED;
            default:
                return AppImportance.OTHER;
        }
    }
}
