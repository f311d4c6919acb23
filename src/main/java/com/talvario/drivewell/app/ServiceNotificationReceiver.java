/*
 * Customizes the service monitor's user notifications for this app. getDescription turns each
 * ServiceNotificationType, with an optional severity, into a NotificationDesc of title, text,
 * channel, icon and ID, or null when nothing should be shown. display handles
 * BACKGROUND_RESTRICTED itself and passes every other type to the superclass. The
 * background-restriction path builds and posts its own notification at most about once a day,
 * keeping the last post time in shared preferences. The lockout config switch suppresses that
 * notification and the GPS, permission and Bluetooth descriptions, while getPendingIntent sends
 * several types to the main activity.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.Model;
import com.talvario.sdk.types.ServiceNotificationType;
import com.talvario.sdk.util.Sp;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

/**
 * Handles notifications to the user from the ServiceMonitor.
 */
public class ServiceNotificationReceiver extends com.talvario.sdk.ServiceNotificationReceiver {
    /**
     * Used as the notification ID, so each new post replaces the earlier restriction notification
     * in the tray.
     */
    public static final int RESTRICTION_NOTIFICATION_ID = 1003;

    /**
     * Reaches notify only when there is a context, the background-restriction config is enabled,
     * and the last post is a full day old or unrecorded; it stamps the current time before
     * building the notification.
     */
    private void displayBackgroundRestrictedNotification() {
        Context context = getContext();
        // make sure there is context to work with
        if (null == context) { return; }

        // make sure configuration is enabled, otherwise don't display notification
        Boolean configResult = ConfigUtils.isConfigEnabled(context,
                    context.getString(R.string.config_background_restricted),
                    R.bool.background_restriction);

        // A null config result counts as disabled.
        if ((null != configResult) && configResult)
        {
            // save the time the notification was shown and skip it if it was shown less than a day ago
            SharedPreferences pref = Sp.get();

            // 0 is the default for a missing key, meaning nothing has been posted yet, so the age
            // check is skipped.
            long prefCurTimeReminder = pref.getLong("PREF_LAST_RESTRICTION_NOTIFICATION", 0);
            if (prefCurTimeReminder != 0) {
                long since = DateTime.now().minus(prefCurTimeReminder).getMillis();
                // toDays truncates: a post 30 hours ago gives 108,000,000 ms, which is 1 day, so
                // it posts again; 23 hours gives 0 days, so it returns.
                if (TimeUnit.MILLISECONDS.toDays(since) < 1) {
                    return; // skip this time
                }
            }

            // reset the notification time
            pref.edit().putLong("PREF_LAST_RESTRICTION_NOTIFICATION",
                    DateTime.now().getMillis()).apply();

            Intent startMainActivityIntent = getStartMainActivityIntent();
            // The extra travels with the launch, so the opened activity receives the
            // background-restriction flag.
            startMainActivityIntent.putExtra("EXTRA_BACKGROUND_RESTRICTION", true);
            // The same action is also used in getPendingIntent, and PendingIntents match
            // regardless of extras, so a distinct request code keeps this token separate;
            // FLAG_UPDATE_CURRENT makes the latest extras apply to it.
            PendingIntent pi = PendingIntent.getActivity(getContext(), RESTRICTION_NOTIFICATION_ID, startMainActivityIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // The summary format takes the app name as its argument.
            String cString = String.format(getContext().getString(R.string.background_disabled_summary_cmt),
                    getContext().getString(R.string.app_name));
            // Posts on the same warning channel that getDescription uses; BigTextStyle lets the
            // full summary show when expanded, and auto-cancel removes it once tapped.
            NotificationCompat.Builder nb = new NotificationCompat.Builder(getContext(),
                    "CMT_WARNING_CHANNEL")
                    .setSmallIcon(getWarningIconResId())
                    .setContentTitle(getContext().getString(R.string.background_disabled_title_cmt))
                    .setContentText(cString)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(cString))
                    .setContentIntent(pi)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT);
            NotificationManagerCompat nm = NotificationManagerCompat.from(getContext());
            nm.notify(RESTRICTION_NOTIFICATION_ID, nb.build());
        }
    }

    @Override
    public PendingIntent getPendingIntent(ServiceNotificationType type)
    {
        // Without a context no local PendingIntent can be built, so the superclass decides.
        Context context = getContext();
        if (null != context)
        {
            // Built up front with request code 0, but returned only for the types matched below.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(getContext(), 0,
                    getStartMainActivityIntent(),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // GPS_PERMISSION and ACTIVITY_RECOGNITION_PERMISSION_MISSING on Android 11,
            // BTLE_DISABLED on Android 12 and GPS open the main activity instead
            if ((Utils.useAndroid11()
                    && ((type == ServiceNotificationType.GPS_PERMISSION)
                        || (type == ServiceNotificationType.ACTIVITY_RECOGNITION_PERMISSION_MISSING)))
                    || (Utils.deviceAndTarget12OrAbove(context) && (type == ServiceNotificationType.BTLE_DISABLED))
                    || (type == ServiceNotificationType.GPS))
            {
                return resultPendingIntent;
            }
        }
        // Every other type, and a missing context, use the superclass's intent.
        return super.getPendingIntent(type);
    }

    @Override
    public Intent getStartMainActivityIntent() {
        // An implicit intent whose action is prefixed with this app's package name, so it resolves
        // to the activity declaring that action; SINGLE_TOP reuses that activity when it is
        // already on top instead of stacking a new copy.
        Intent intent = new Intent(getContext().getPackageName() + ".action.START_MAIN_ACTIVITY");
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    public int getWarningIconResId() {
        return R.drawable.ic_notification_warning;
    }

    public int getServiceIconResId() { return R.drawable.ic_notification_vd; }

    /**
     * Vibrates once for 1500 milliseconds.
     */
    public void vibrate() {
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(1500);
    }

    @Override
    public void display(ServiceNotificationType type, Integer severity) {
        switch (type) {
            case BACKGROUND_RESTRICTED:
                // With the lockout config on, no background-restriction notification is posted;
                // otherwise displayBackgroundRestrictedNotification applies its own config and
                // once-a-day checks.
                if (!ConfigUtils.isConfigEnabled(getContext(),
                        getContext().getString(R.string.config_notification_lockout_pref),
                        R.bool.notification_lockout_pref))
                {
                    displayBackgroundRestrictedNotification();
                }
                break;
            default:
                super.display(type, severity);
                break;
        }
    }

    /**
     * Tag users, and builds with force_strict_nearby_devices_permission set, need the full
     * nearby-devices permission; everyone else needs only BLUETOOTH_CONNECT.
     */
    private boolean hasBluetoothPermission() {
        if (isTagUser(getContext()) || getContext().getResources().getBoolean(R.bool.force_strict_nearby_devices_permission)) {
            return Utils.hasNearbyDevicesPermission(getContext());
        }
        return Utils.permissionGranted(getContext(), Manifest.permission.BLUETOOTH_CONNECT);
    }

    /**
     * Returning null means no notification for that type; the lockout check runs before the
     * switch, so the five listed types return null whenever the lockout config is on.
     */
    @Override
    public NotificationDesc getDescription(ServiceNotificationType type, Integer severity)
    {
        // App name filled into most summaries and used as the standby title.
        String appName = getContext().getString(R.string.notification_app_name);
        int warningIconResId = getWarningIconResId();

        // when the lockout config is enabled, permission, bluetooth and GPS notifications are not shown
        if (ConfigUtils.isConfigEnabled(getContext(), getContext().getString(R.string.config_notification_lockout_pref), R.bool.notification_lockout_pref)
                &&
            ((type == ServiceNotificationType.GPS_PERMISSION) || (type == ServiceNotificationType.ACTIVITY_RECOGNITION_PERMISSION_MISSING)
                        || (type == ServiceNotificationType.BTLE_DISABLED) || (type == ServiceNotificationType.BLUETOOTH_PERMISSION_MISSING)
                        || (type == ServiceNotificationType.GPS)))
        {
            return null;
        }

        switch (type) {
            case GPS_PERMISSION:
                return new NotificationDesc(getContext().getString(R.string.notification_title_permission_required),
                        getContext().getString(R.string.gps_permission_disabled_summary_cmt, appName),
                        "CMT_WARNING_CHANNEL", warningIconResId,true,
                        GPS_PERMISSION_NOTIFICATION_ID);
            case ACTIVITY_RECOGNITION_PERMISSION_MISSING:
                return new NotificationDesc(getContext().getString(R.string.notification_title_permission_required),
                        getContext().getString(R.string.activity_recognition_permission_disabled_summary_cmt, appName),
                        "CMT_WARNING_CHANNEL", warningIconResId, true,
                        ACTIVITY_RECOGNITION_PERMISSION_NOTIFICATION_ID);
            case GPS:
                return new NotificationDesc(getContext().getString(R.string.service_notification_gps_disabled_title),
                        String.format(getContext().getString(R.string.service_notification_gps_disabled_summary_cmt), appName),
                        "CMT_WARNING_CHANNEL", warningIconResId, true, GPS_ENABLED_NOTIFICATION_ID);
            case NETLOC:
                return new NotificationDesc(getContext().getString(R.string.service_notification_gps_disabled_title),
                        String.format(getContext().getString(R.string.google_location_disabled_summary_cmt), appName),
                        "CMT_WARNING_CHANNEL", warningIconResId, true,
                        GOOGLE_LOCATION_ENABLED_NOTIFICATION_ID);
            case GOOGLE_PLAY_SERVICE:
                // A severity of exactly 1 selects the plain update title; null or any other value
                // selects the _cmt variant.
                int titleId = (severity != null && severity == 1)
                        ? R.string.service_notification_google_play_update_title
                        : R.string.service_notification_google_play_update_title_cmt;
                return new NotificationDesc(getContext().getString(titleId),
                        getContext().getString(R.string.service_notification_google_play_update_summary_cmt),
                        "CMT_WARNING_CHANNEL", warningIconResId, true, GOOGLE_PLAY_ENABLED_NOTIFICATION_ID);
            case BTLE_DISABLED:
                // do not display bluetooth notification unless permission is granted
                if (Utils.deviceAndTarget12OrAbove(getContext()) && !hasBluetoothPermission())
                {
                    // On Android 12 and above, as Utils judges device and target, a Bluetooth-off
                    // warning without Bluetooth permission yields no notification.
                    return null;
                }
                return new NotificationDesc(getContext(). getString(R.string.notification_title_bluetooth_disabled),
                        String.format(getContext().getString(R.string.bt_disabled_summary_cmt), appName),
                        "CMT_WARNING_CHANNEL", warningIconResId, true,
                        BTLE_DISABLED_NOTIFICATION_ID);
            case GPS_FAILURE:
                return new NotificationDesc(getContext().getString(R.string.service_notification_gps_failure_title),
                        getContext().getString(R.string.service_notification_gps_failure_summary),
                        "CMT_WARNING_CHANNEL", warningIconResId, true,
                        GPS_ERROR_NOTIFICATION_ID);
            case STANDBY_MODE:
                String body;
                if (severity != null) {
                    // Severity is the standby's length in minutes, as setStandbyMinutes passes it.
                    int minutes = severity;
                    // Example: severity 1 picks the singular minute string, and severity 15 picks
                    // the plural one, formatted with "15"; a null severity uses the default text.
                    int timesId = (minutes == 1)
                            ? R.string.service_notification_standby_minute
                            : R.string.service_notification_standby_minutes;
                    body = String.format(getContext().getString(timesId), ""+minutes);
                }
                else {
                    body = getContext().getString(R.string.service_notification_standby_default);
                }
                // Standby uses the app name as title and the service icon rather than the warning
                // icon.
                return new NotificationDesc(appName,
                        body,
                        "CMT_WARNING_CHANNEL", getServiceIconResId(), true,
                        STANDBY_MODE_NOTIFICATION_ID);
            case SUSPENDED_POWER_SAVE:
                return new NotificationDesc(getContext().getString(R.string.background_disabled_title_cmt),
                        String.format(getContext().getString(R.string.power_save_disabled_summary_cmt), appName),
                        "CMT_WARNING_CHANNEL", warningIconResId, true,
                        POWER_SAVE_MODE_ID);
            case SUSPENDED_LOW_BATTERY:
                return new NotificationDesc(getContext().getString(R.string.background_disabled_title_cmt),
                        String.format(getContext().getString(R.string.low_battery_disabled_summary_cmt), appName),
                        "CMT_WARNING_CHANNEL", warningIconResId, true,
                        LOW_BATTERY_MODE_ID);
            case BACKGROUND_RESTRICTED:
                CLog.w("ServiceNotificationReceiver", "Received BACKGROUND_RESTRICTED warning");
                // No description here, because display posts this type through
                // displayBackgroundRestrictedNotification instead.
                return null;
            case BLUETOOTH_PERMISSION_MISSING:
                // Tag users always get this notification; others get it only when Bluetooth
                // lockouts are enabled in config and PREF_SHOW_BLUETOOTH_CONNECT_LOCKOUT is true,
                // which is the default when never set.
                if (isTagUser(getContext())
                        || (ConfigUtils.bluetoothPermissionsConfig(getContext()).getLockoutsEnabled()
                            && Sp.get(getContext()).getBoolean("PREF_SHOW_BLUETOOTH_CONNECT_LOCKOUT", true)))
                {
                    String lockoutTitle = getContext().getString(R.string.notification_bluetooth_connect_permission_required, appName);
                    // Tag users get their own wording; this lockout string becomes the
                    // notification text, and bluetooth_connect_lockout_notification becomes the
                    // title.
                    if (isTagUser(getContext())) {
                        lockoutTitle = getContext().getString(R.string.notification_bluetooth_connect_permission_required_tag, appName);
                    }
                    return new NotificationDesc(getContext().getString(R.string.bluetooth_connect_lockout_notification),
                            lockoutTitle,
                            "CMT_WARNING_CHANNEL", warningIconResId, true,
                            LOW_BATTERY_MODE_ID);
                }
                return null;
            default:
                return null;
        }
    }

    /**
     * False when the application object is not a DwApplication or when its model or account
     * manager is missing.
     */
    private boolean isTagUser(Context context) {
        if (context.getApplicationContext() instanceof DwApplication) {
            Model model = ((DwApplication) context.getApplicationContext()).getModel();
            return (model != null) && (model.getAccountManager() != null) &&
                    model.getAccountManager().isTagUser();
        }
        return false;
    }

}
