/*
 * Turns the SDK's warning broadcasts into system notifications. onReceive keeps the context, drops
 * foreign actions and intents with no type, then reads the optional severity and the display flag
 * and calls display or cancel. Both ask the subclass's getDescription for the channel, text, icon
 * and id, and display also attaches the tap target that getPendingIntent picks. The context field
 * is null until onReceive has run on this instance, and display, cancel and getPendingIntent all
 * use it.
 */
package com.talvario.sdk;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.talvario.sdk.types.ServiceNotificationType;

/**
 * Receives the SDK's warning broadcasts (CmtNotificationManagerImpl, sent to the app's
 * "ANOMALY_RECEIVER" component) and posts or cancels one notification per type. The app says what
 * each notification shows (getDescription) and which activity it opens.
 */
public abstract class ServiceNotificationReceiver extends BroadcastReceiver {

    private static final String TAG = "ServiceNotificationReceiver";

    public static final String ACTION_WARNING_NOTIFICATION = "com.talvario.action.WARNING_NOTIFICATION";
    public static final String EXTRA_DISPLAY = "com.talvario.extra.EXTRA_WARNING_NOTIFICATION_DISPLAY";
    public static final String EXTRA_INT_EXTRA = "com.talvario.extra.EXTRA_WARNING_NOTIFICATION_INT_EXTRA";
    public static final String EXTRA_TYPE = "com.talvario.extra.EXTRA_WARNING_NOTIFICATION_TYPE";

    // one notification id per warning; the app uses 1003 for its own restriction notification
    public static final int GPS_ENABLED_NOTIFICATION_ID = 1001;
    public static final int GOOGLE_LOCATION_ENABLED_NOTIFICATION_ID = 1002;
    public static final int GOOGLE_PLAY_ENABLED_NOTIFICATION_ID = 1004;
    public static final int BTLE_DISABLED_NOTIFICATION_ID = 1005;
    public static final int GPS_PERMISSION_NOTIFICATION_ID = 1006;
    public static final int ACTIVITY_RECOGNITION_PERMISSION_NOTIFICATION_ID = 1007;
    public static final int STANDBY_MODE_NOTIFICATION_ID = 1008;
    public static final int POWER_SAVE_MODE_ID = 1009;
    public static final int LOW_BATTERY_MODE_ID = 1010;
    public static final int GPS_ERROR_NOTIFICATION_ID = 1011;

    /** What a warning notification shows and under which id it is posted. */
    public static class NotificationDesc {
        public final String title;
        public final String text;
        public final String channelId;
        public final int iconResId;
        public final boolean autoCancel;
        public final int notificationId;

        public NotificationDesc(String title, String text, String channelId, int iconResId, boolean autoCancel,
                                int notificationId) {
            this.title = title;
            this.text = text;
            this.channelId = channelId;
            this.iconResId = iconResId;
            this.autoCancel = autoCancel;
            this.notificationId = notificationId;
        }
    }

    /**
     * Overwritten by every onReceive call; null before the first one.
     */
    private Context context;

    public Context getContext() {
        return context;
    }

    /** The notification for the type, or null when none is shown. severity is the broadcast's int extra. */
    public abstract NotificationDesc getDescription(ServiceNotificationType type, Integer severity);

    /** The intent that brings up the app's main activity. */
    public abstract Intent getStartMainActivityIntent();

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        if (intent == null || !ACTION_WARNING_NOTIFICATION.equals(intent.getAction())) {
            return;
        }
        ServiceNotificationType type = intent.getParcelableExtra(EXTRA_TYPE);
        if (type == null) {
            CLog.w(TAG, "no notification type");
            return;
        }
        // Severity stays null when the extra is absent, so getDescription can tell a missing value
        // apart from 0.
        Integer severity = intent.hasExtra(EXTRA_INT_EXTRA) ? intent.getIntExtra(EXTRA_INT_EXTRA, 0) : null;
        // A broadcast without the display flag counts as false and cancels the notification.
        if (intent.getBooleanExtra(EXTRA_DISPLAY, false)) {
            display(type, severity);
        } else {
            cancel(type);
        }
    }

    /** Posts the type's notification as getDescription gives it; nothing when it gives none. */
    public void display(ServiceNotificationType type, Integer severity) {
        NotificationDesc desc = getDescription(type, severity);
        if (desc == null) {
            CLog.v(TAG, "display: nothing to show for " + type);
            return;
        }
        NotificationCompat.Builder nb = new NotificationCompat.Builder(context, desc.channelId)
                .setSmallIcon(desc.iconResId)
                .setContentTitle(desc.title)
                .setContentText(desc.text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(desc.text))
                .setContentIntent(getPendingIntent(type))
                .setAutoCancel(desc.autoCancel)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // notify can throw SecurityException when the app may not post notifications. It is
        // caught, so a refused post is only logged and the receiver returns normally.
        try {
            NotificationManagerCompat.from(context).notify(desc.notificationId, nb.build());
            CLog.i(TAG, "display " + type);
        } catch (SecurityException e) {
            CLog.w(TAG, "display " + type + ": notifications not permitted");
        }
    }

    /** Removes the type's notification. */
    public void cancel(ServiceNotificationType type) {
        // The id is looked up with a null severity. It matches the posted notification only when
        // getDescription gives the same notificationId for null as for the severity display used.
        NotificationDesc desc = getDescription(type, null);
        if (desc != null) {
            NotificationManagerCompat.from(context).cancel(desc.notificationId);
            CLog.i(TAG, "cancel " + type);
        }
    }

    /** What a tap opens: the settings screen that mends the warning, else the main activity. */
    public PendingIntent getPendingIntent(ServiceNotificationType type) {
        Intent intent;
        switch (type) {
            case GPS:
            case NETLOC:
                intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                break;
            case GPS_PERMISSION:
            case NETLOC_PERMISSION:
            case ACTIVITY_RECOGNITION_PERMISSION_MISSING:
            case BLUETOOTH_PERMISSION_MISSING:
                // The package URI opens this app's own details page, where its permissions are
                // granted.
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null));
                break;
            case BTLE_DISABLED:
                intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                break;
            case GOOGLE_PLAY_SERVICE:
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.google.android.gms"));
                break;
            default:
                intent = getStartMainActivityIntent();
                break;
        }
        // The activity is started from a notification, not from an activity, so it needs a task of
        // its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is the type's ordinal, so each type gets its own PendingIntent: GPS and
        // NETLOC both open location settings but do not share one. UPDATE_CURRENT refreshes an
        // earlier intent with the same code. IMMUTABLE gives the mutability flag that recent
        // Android versions require.
        return PendingIntent.getActivity(context, type.ordinal(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
