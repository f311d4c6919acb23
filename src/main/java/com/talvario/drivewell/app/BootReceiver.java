/*
 * Dispatches each broadcast on its action string and ignores any intent without one. Boot and
 * package replacement hand rescheduling to DwApplication. The auto-reset and battery-optimisation
 * alarms re-check their exemption when they fire and post a reminder only if it is still missing.
 * Both reminders go through showNotification on the warning channel, each under a fixed id that
 * cancelNotification takes to remove it. The impact retry alarm is passed straight to
 * ImpactReceiver.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.talvario.drivewell.app.impact.ImpactReceiver;
import com.talvario.sdk.CLog;

/**
 * Receives the app's reminder alarms and the boot broadcast. After a boot the auto-reset and
 * battery-optimisation alarms are scheduled again (alarms do not survive a reboot). An alarm shows
 * its reminder only while the app still lacks the exemption; an impact retry alarm shows the
 * impact notification again.
 */
public class BootReceiver extends BroadcastReceiver {
    private static final String TAG = "BootReceiver";

    /**
     * Each id is used both as the notification id and as the PendingIntent request code. The two
     * reminders therefore replace neither each other's notification nor each other's tap target,
     * while a repeat of the same reminder replaces the earlier one.
     */
    public static final int AUTO_RESET_NOTIFICATION = 3001;
    public static final int BATTERY_NOTIFICATION = 3002;

    private static final String WARNING_CHANNEL = "CMT_WARNING_CHANNEL";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent and an intent without an action are both dropped here, so the switch below
        // never sees a null string.
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }
        CLog.i(TAG, "onReceive " + action);
        switch (action) {
            case Intent.ACTION_BOOT_COMPLETED:
            case Intent.ACTION_MY_PACKAGE_REPLACED:
                // Both broadcasts lead to the same rescheduling. If the application context is not
                // a DwApplication, nothing is scheduled.
                if (context.getApplicationContext() instanceof DwApplication) {
                    DwApplication app = (DwApplication) context.getApplicationContext();
                    app.scheduleAutoResetNotificationAlarm();
                    app.setBatteryOptimizationDisabledNotification();
                }
                break;
            case DwApplication.ACTION_AUTO_RESET:
                // isAutoRevokeWhitelisted exists only from API 30, so the version test also guards
                // the call. Below 30 the alarm shows nothing.
                if (Build.VERSION.SDK_INT >= 30 && !context.getPackageManager().isAutoRevokeWhitelisted()) {
                    // The settings intent carries the "package:" URI so that it opens this app's
                    // own page for the setting.
                    Intent settings = new Intent(Intent.ACTION_AUTO_REVOKE_PERMISSIONS, Uri.parse("package:" + context.getPackageName()));
                    showNotification(context, AUTO_RESET_NOTIFICATION, R.string.auto_reset_notification_title,
                            R.string.auto_reset_notification_text, settings);
                }
                break;
            case DwApplication.ACTION_BATTERY_OPTIMIZATION:
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                // A missing PowerManager shows no reminder, because the exemption cannot be
                // checked.
                if (powerManager != null && !powerManager.isIgnoringBatteryOptimizations(context.getPackageName())) {
                    // This action opens the system list of battery-optimisation exemptions, not a
                    // page for this app alone.
                    Intent settings = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                    showNotification(context, BATTERY_NOTIFICATION, R.string.battery_optimization_setting_title,
                            R.string.battery_optimization_notification_text, settings);
                }
                break;
            case ImpactReceiver.ACTION_RETRY_IMPACT_NOTIFICATION:
                ImpactReceiver.showImpactNotification(context);
                break;
            default:
                break;
        }
    }

    private static void showNotification(Context context, int id, int titleResId, int textResId, Intent target) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // The settings activity is started from a notification, outside any activity task, so it
        // needs a new task.
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT makes a PendingIntent left from an earlier post take the new intent.
        // FLAG_IMMUTABLE is required for PendingIntents on API 31 and later.
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, target,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, WARNING_CHANNEL)
                .setSmallIcon(R.drawable.ic_cmt_icon_256_white)
                .setContentTitle(context.getString(titleResId))
                .setContentText(context.getString(textResId))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(textResId)))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // Posting again with the same id updates the existing notification, so repeated alarms do
        // not stack reminders.
        manager.notify(id, builder.build());
    }

    /**
     * Takes the same ids that showNotification posts under (AUTO_RESET_NOTIFICATION,
     * BATTERY_NOTIFICATION). A missing manager is ignored.
     */
    public static void cancelNotification(int id, Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(id);
        }
    }
}
