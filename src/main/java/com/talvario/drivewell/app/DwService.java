/*
 * Supplies the SDK's CmtService with a listener that defines the service's foreground
 * notification. The notification sits on the app's silent channel and uses one fixed id.
 * getNotification maps the service state to one of four text templates, each formatted with the
 * app name. Tapping the notification opens the app's launch activity. Fleet notifications reuse
 * the same builder, so both modes look alike.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.talvario.sdk.CmtService;
import com.talvario.sdk.CmtServiceListener;
import com.talvario.sdk.types.ServiceState;

/**
 * The app's recording service: the SDK's CmtService with a listener that puts the service in the
 * foreground under the app's silent channel, with a notification that opens the app and tells
 * the service's state: recording, checking for a drive, paused, or ready.
 */
public class DwService extends CmtService {
    /**
     * Each state change posts under this same id, so the new notification replaces the old one
     * instead of stacking.
     */
    private static final int NOTIFICATION_ID = 4711;

    @Override
    public CmtServiceListener createListener(CmtService cmt) {
        return new DwServiceListener(cmt);
    }

    public static class DwServiceListener extends CmtServiceListener {

        public DwServiceListener(CmtService cmtService) {
            super(cmtService);
        }

        @Override
        public Notification getNotification(ServiceState serviceState) {
            // The listener's cmtService is the running service, so it serves as the Context for
            // resources and the package manager.
            Context context = cmtService;
            String appName = context.getString(R.string.app_name);
            // getLaunchIntentForPackage returns null when the package has no launcher activity;
            // the notification then has no tap action.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            PendingIntent contentIntent = launch == null ? null
                    : PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            int text;
            // All three ACTIVE_RECORDING variants share the recording text; every state not
            // listed, including idle, falls to the idle text.
            switch (serviceState) {
                case ACTIVE_RECORDING:
                case ACTIVE_RECORDING_REDUCED_POWER:
                case ACTIVE_IMPACT:
                    text = R.string.sensor_engine_notification_text_template;
                    break;
                case ACTIVE_SEARCHING:
                    text = R.string.service_notification_searching_text_template;
                    break;
                case SUSPENDED:
                    text = R.string.service_notification_suspended_text_template;
                    break;
                default:
                    text = R.string.service_notification_idle_text_template;
            }
            // setOngoing(true) keeps the user from swiping the notification away while the service
            // runs in the foreground.
            return getNotificationBuilder()
                    .setSmallIcon(R.drawable.ic_cmt_icon_256_white)
                    .setContentTitle(context.getString(R.string.sensor_engine_notification_title_template, appName))
                    .setContentText(context.getString(text, appName))
                    .setContentIntent(contentIntent)
                    .setOngoing(true)
                    .build();
        }

        @Override
        public Notification getFleetNotification(ServiceState serviceState) {
            return getNotification(serviceState);
        }

        @Override
        public String getNotificationChannelId(Context context) {
            // The channel id is the constant DwApplication also uses, so the service posts to the
            // channel the app set up.
            return DwApplication.CMT_SILENCE_CHANNEL;
        }

        @Override
        public int getNotificationId() {
            return NOTIFICATION_ID;
        }

        @Override
        public CharSequence getNotificationChannelName(Context context) {
            return context.getString(R.string.cmt_silence_channel);
        }

        @Override
        public String getNotificationChannelDescription(Context context) {
            return context.getString(R.string.cmt_silence_channel_description);
        }
    }
}
