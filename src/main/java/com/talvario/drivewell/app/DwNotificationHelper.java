/*
 * Builds the pending intents and notifications the app shows for push messages and warnings, on
 * top of the SDK's NotificationHelper. getResultIntent either opens a plain URL in a viewer or
 * launches the main activity with extras naming a target view, a friend and an analytics id. The
 * analytics id is per-message state: a push service sets it before asking for the intent, and it
 * is copied into the extras. Other helpers post auto-cancelling warning notifications, cancel by
 * id and register the default channel.
 */
package com.talvario.drivewell.app;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.talvario.drivewell.R;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.NotificationHelper;
import com.talvario.sdk.PushMessage;

public class DwNotificationHelper extends NotificationHelper {

    public static final String DW_NOTIFICATION_CHANNEL = "DW_NOTIFICATION_CHANNEL";
    /**
     * Fixed notification ids. Posting again with the same id replaces the shown notification, and
     * these two values differ, so a Bluetooth warning and a rich push can be shown at the same
     * time.
     */
    public static final int BLUETOOTH_DISABLED_NOTIFICATION_ID = 1005;

    /**
     * Stays null until setMessageAnalyticsId is called; while it is null the extra is simply left
     * out.
     */
    private String messageAnalyticsId = null;

    public static final int RICH_NOTIFICATION_ID = 1006;

    @Override
    public PendingIntent getResultIntent(PushMessage msg) {
        // Messages with only a URL skip the activity stack. A message with both a URL and a target
        // view takes the bundle path below, where the URL is ignored.
        if (msg.targetUrl != null && msg.targetView == null) {
            // then emit an Intent with ACTION_VIEW and the targetUrl as the data.
            Intent i = new Intent(android.content.Intent.ACTION_VIEW);
            i.setData(Uri.parse(msg.targetUrl));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 0 is shared, but PendingIntents whose data URIs differ are still
            // distinct, so each URL keeps its own intent.
            PendingIntent res = PendingIntent.getActivity(getContext(), 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            return res;
        }

        Bundle bundle = new Bundle();
        if (msg.targetView != null) {
            bundle.putString("com.talvario.drivewell.WARP_TO_FRAGMENT_ACTION", msg.targetView);
        }
        // The friend id is added only when it is positive, so 0 or a negative id behaves as no
        // target friend.
        if (msg.targetFriendId != null && msg.targetFriendId > 0) {
            bundle.putInt("com.talvario.drivewell.NOTIFICATION_TARGET_FRIEND_ID", msg.targetFriendId);
        }
        if (messageAnalyticsId != null) {
            bundle.putString(DwPushMessageIntentService.MESSAGE_ANALYTICS_ID_KEY, messageAnalyticsId);
        }

        return getResultIntent(bundle);
    }

    private PendingIntent getResultIntent(Bundle bundle) {
        // Creates an Intent for the Activity
        ComponentName topActivity = new ComponentName(getContext(), getMainActivityClass());
        Intent notifyIntent = new Intent();
        notifyIntent.setComponent(topActivity);

        if (bundle != null) {
            notifyIntent.putExtras(bundle);
        }

        // The stack builder object will contain an artificial back stack for the
        // started Activity.
        // This ensures that navigating backward from the Activity leads out of
        // your application to the Home screen.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getContext());
        stackBuilder.addNextIntentWithParentStack(notifyIntent);
        // Gets a PendingIntent containing the entire back stack
        int t = (int) System.currentTimeMillis();
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(t,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        return resultPendingIntent;
    }

    public PendingIntent getMainActivityPendingIntent(Context context) {
        // create a PendingIntent for the MainActivity
        Intent intent = new Intent(context.getPackageName() + ".action.START_MAIN_ACTIVITY");
        int flags = Intent.FLAG_ACTIVITY_SINGLE_TOP;
        intent.addFlags(flags);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    /**
     * cancel the notification with id
     */
    public void cancelNotification(Context context, int id) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling an id that is not showing does nothing.
        notificationManager.cancel(id);
    }

    public DwNotificationHelper(Context context) {
        super(context);
    }

    @Override
    public int getIcon() {
        return R.drawable.notification;
    }

    @Override
    public Class<? extends Activity> getMainActivityClass() {
        return DwApp.class;
    }

    @Override
    public String getContentTitle() {
        return getContext().getString(R.string.app_name);
    }

    @Override
    public String getNotificationChannelId() {
        return DW_NOTIFICATION_CHANNEL;
    }

    public void postWarningNotification(Context context, String title,
                                               String content, PendingIntent mainActivityPendingIntent, int id) {
        // Posts on the warning channel id rather than DW_NOTIFICATION_CHANNEL. BigTextStyle shows
        // the whole content when expanded, and auto-cancel removes the notification after a tap.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "CMT_WARNING_CHANNEL")
                        .setSmallIcon(R.drawable.warning_notification_icon)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                        .setContentIntent(mainActivityPendingIntent)
                        .setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with an id already in use replaces that earlier warning; cancelNotification
        // takes the same id to remove it.
        notificationManager.notify(id, mBuilder.build());
    }

    /**
     * Static counterpart of getNotificationChannelId for callers that have no helper instance.
     */
    public static String fetchNotificationChannelId() {
        return DW_NOTIFICATION_CHANNEL;
    }

    public void setMessageAnalyticsId(final String messageAnalyticsId) {
        this.messageAnalyticsId = messageAnalyticsId;
    }

    @Override
    public void setupNotificationChannel() {
        // Skips channel creation entirely when the utility says channels are not to be created at
        // startup.
        if (!Utils.createNotificationChannelsOnStart(getContext())) return;
        NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        String name = getContext().getString(R.string.channel_driver_assistance);
        String description = getContext().getString(R.string.channel_driver_assistance_description);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel channel = new NotificationChannel(getNotificationChannelId(), name, importance);
        channel.setDescription(description);
        // Calling this again with the same id updates the name and description but keeps the
        // existing importance, so changing the importance here does not reach installs that
        // already have the channel.
        manager.createNotificationChannel(channel);
    }
}
