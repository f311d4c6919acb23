package com.talvario.sdk;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

/**
 * Posts the notifications of push messages. The app supplies its icon, title, channel, main
 * activity and the intent a tap starts; the channel is set up before the first post.
 */
public abstract class NotificationHelper {

    private static final String TAG = "NotificationHelper";

    private final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract int getIcon();

    public abstract Class<? extends Activity> getMainActivityClass();

    public abstract String getContentTitle();

    public abstract String getNotificationChannelId();

    /** The intent started when the user taps the notification of the message. */
    public abstract PendingIntent getResultIntent(PushMessage msg);

    /** Creates the notification channel; apps that need one override this. */
    public void setupNotificationChannel() {
    }

    /**
     * Posts the message's text under its note id, so a later message with the same id replaces
     * it. largeIcon may be null.
     */
    public void postNotification(PushMessage msg, Bitmap largeIcon) {
        setupNotificationChannel();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getNotificationChannelId())
                .setSmallIcon(getIcon())
                .setContentTitle(getContentTitle())
                .setContentText(msg.customText)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg.customText))
                .setContentIntent(getResultIntent(msg))
                .setAutoCancel(true);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            CLog.w(TAG, "no notification manager");
            return;
        }
        manager.notify(msg.noteId, builder.build());
        CLog.i(TAG, "posted note " + msg.noteId);
    }
}
