/*
 * Opens a battery settings screen, trying three in order: Samsung's battery activity on Samsung
 * devices only, then the battery saver settings, then the general settings. It stops at the first
 * screen that starts. start reports success, so each fallback runs only after the one before it
 * failed.
 */
package com.talvario.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

/**
 * Leads the user to the battery settings that keep the app from being put to sleep: Samsung's
 * device care battery screen where it exists, else the system's battery saver settings.
 */
public class SleepySamsungHelper {

    private static final String TAG = "SleepySamsungHelper";

    private static SleepySamsungHelper instance;

    private SleepySamsungHelper() {
    }

    /**
     * Creates the one shared instance lazily; synchronized, so concurrent first calls still make
     * only one.
     */
    public static synchronized SleepySamsungHelper get(Context context) {
        if (instance == null) {
            instance = new SleepySamsungHelper();
        }
        return instance;
    }

    public void displayBatterySettings(Activity activity) {
        // The manufacturer is compared ignoring case, so "Samsung" and "samsung" both take the
        // Samsung path.
        if ("samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
            Intent samsung = new Intent().setComponent(new ComponentName("com.samsung.android.lool",
                    "com.samsung.android.sm.battery.ui.BatteryActivity"));
            if (start(activity, samsung)) {
                return;
            }
        }
        // If the general settings also fail to open, the failure is only logged.
        if (!start(activity, new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS))) {
            start(activity, new Intent(Settings.ACTION_SETTINGS));
        }
    }

    private static boolean start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            CLog.w(TAG, "cannot open " + intent + ": " + e.getMessage());
            return false;
        }
    }
}
