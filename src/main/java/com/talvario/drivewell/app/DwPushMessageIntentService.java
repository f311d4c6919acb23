/*
 * Handles incoming Firebase push messages and token refreshes before passing ordinary messages to
 * the SDK's push service. A message with a media URL is shown at once as a picture notification
 * and skips every later step. Other messages may trigger a consent fetch or a content refresh, are
 * logged to analytics, and are then handed to the superclass. Subclasses supply the
 * flavour-specific notification helper. The current message's analytics id sits in a field, so
 * getNotificationHelper can pass it on while the superclass handles the message.
 */
package com.talvario.drivewell.app;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.bumptech.glide.Glide;
import com.talvario.drivewell.R;
import com.talvario.drivewell.features.userConsent.service.ConsentFetchWorker;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.analytics.PushMessageAnalyticsId;
import com.talvario.sdk.CLog;
import com.talvario.sdk.Model;
import com.talvario.sdk.NotificationHelper;
import com.talvario.sdk.PushMessage;
import com.talvario.sdk.PushMessageIntentService;
import com.talvario.sdk.util.Sp;
import com.talvario.sdk.util.StringUtils;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public abstract class DwPushMessageIntentService extends PushMessageIntentService {

    public static final String MESSAGE_ANALYTICS_ID_KEY = "message_analytics_id";

    /**
     * Holds the current message's id only between its assignment and the reset after
     * super.onMessageReceived. The rich-push path returns before the assignment, so it sees
     * whatever value the field holds at that moment.
     */
    protected String messageAnalyticsId = null;

    public abstract DwNotificationHelper getFlavorNotificationHelper(Context context);

    @Override
    public final NotificationHelper getNotificationHelper(Context context) {
        DwNotificationHelper notificationHelper = getFlavorNotificationHelper(context);
        // Copies the id into every helper handed out, so the helper's intent extras carry the id
        // of the message being processed.
        notificationHelper.setMessageAnalyticsId(messageAnalyticsId);
        return notificationHelper;
    }

    @Override
    public String getTargetView(String targetView) {
        return targetView;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        CLog.i("PushMessageIntentService","onMessageReceived - Push");
        Map<String, String> data = remoteMessage.getData();
        // An empty data map gives null for every key below, so such a message goes straight to
        // analytics and the superclass with an empty event name.
        if (!data.isEmpty()){
            String imageUrl = data.get("media_url");
            if (imageUrl != null){
                sendRichPushNotification(PushMessage.newInstance(remoteMessage, null, null), remoteMessage,imageUrl);
                return;
            }
        }
        String targetView = data.get("target_view");
        boolean suppressDataConfigEnabled = Sp.get().getBoolean("suppress_data_config_enabled", false);
        if (targetView != null) {
            // A consent fetch is queued only when the target view is exactly CONSENT_REFRESH and
            // the stored suppress_data_config_enabled flag is true. Otherwise the value goes on
            // like any other target view.
            if (targetView.equals("CONSENT_REFRESH") && suppressDataConfigEnabled) {
                OneTimeWorkRequest consentRequest = new OneTimeWorkRequest.Builder(ConsentFetchWorker.class).build();
                WorkManagerImpl.getInstance(this).enqueue(consentRequest);
            }
        }

        messageAnalyticsId = data.get(MESSAGE_ANALYTICS_ID_KEY);
        String eventName = targetView != null ? targetView : "";
        ((DwApplication) getApplication()).getAppAnalyticsLogger().logCustomEvent(AppAnalyticsScreenDw.NOTIFICATION, "notification_received", eventName, new PushMessageAnalyticsId(messageAnalyticsId));

        // Only target views with the prefix TARGET_VIEW_ trigger an immediate server content
        // refresh; CONSENT_REFRESH does not match.
        if (targetView != null && targetView.startsWith("TARGET_VIEW_")) {
            ServerContentRefreshService.getInstance().refreshNow(this);
        }

        super.onMessageReceived(remoteMessage);
        // Reset after the superclass has handled the message, so a later message without an id
        // does not inherit this one.
        messageAnalyticsId = null;
    }

    @Override
    public void onNewToken(String token) {
        CLog.v("PushMessageIntentService", "setFirebaseId fii " + StringUtils.getShortenedString(token));
        if (getApplication() instanceof DwApplication) {
            Model model = ((DwApplication) getApplication()).getModel();
            // The token is dropped when the application is not a DwApplication, or when the model
            // or its settings manager is not ready yet.
            if (model != null && model.getDeviceSettingsManager()!=null) {
                model.getDeviceSettingsManager().setFirebaseId(token);
            }
        }
    }

    private void sendRichPushNotification(PushMessage pushMessage, RemoteMessage remoteMessage, String imageUrl) {
        if(pushMessage == null)
            return;

        CLog.i("PushMessageIntentService","Rich Push notification " + "sendNotification" + " imageUrl=" + imageUrl + " message=" + pushMessage.toString());
        NotificationHelper helper = getNotificationHelper(this);
        PendingIntent intent = helper.getResultIntent(pushMessage);

        Bitmap bitmap = null;
        // Glide's submit().get() waits for the image. Any failure leaves bitmap null, and the
        // notification is still posted, just without a picture.
        try {
            bitmap = Glide.with(this)
                    .asBitmap()
                    .load(imageUrl)
                    .submit()
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to a string resource when the payload has no title. custom_text may be null,
        // which gives a notification with no body text.
        String title = remoteMessage.getData().getOrDefault("title", getString(2131888508));
        String contentText = remoteMessage.getData().get("custom_text");
        sendRichPushNotification(this, title, contentText, intent, bitmap, DwNotificationHelper.RICH_NOTIFICATION_ID);
    }

    private void sendRichPushNotification(Context context, String title,
                                    String content, PendingIntent mainActivityPendingIntent, Bitmap resourceBitmap, int id) {
        // bigLargeIcon(null) hides the large icon while expanded, so only the big picture shows.
        // Auto-cancel is off, so the notification stays after a tap, and the fixed
        // RICH_NOTIFICATION_ID means each new rich push replaces the last one.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "CMT_WARNING_CHANNEL")
                        .setSmallIcon(R.drawable.notification)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setLargeIcon(resourceBitmap)
                        .setStyle(new NotificationCompat.BigPictureStyle().bigLargeIcon((Bitmap) null).bigPicture(resourceBitmap))
                        .setContentIntent(mainActivityPendingIntent)
                        .setAutoCancel(false);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(id, mBuilder.build());
    }
}
