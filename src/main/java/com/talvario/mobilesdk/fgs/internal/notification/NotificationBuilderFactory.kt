/*
 * Produces notification builders that open the app's launch activity when tapped, applies the
 * caller's extender, then normalizes the result. sanitize builds a throwaway Notification to see
 * what the extender set. It then writes fixes back into the same builder: a registered channel, a
 * fallback small icon and high priority.
 */
package com.talvario.mobilesdk.fgs.internal.notification

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.drawable.Icon
import android.os.Build
import androidx.core.app.NotificationCompat
import com.talvario.mobilesdk.fgs.R

private const val DEFAULT_NOTIFICATION_CHANNEL_ID = "DriveDetectorChannelId"

internal class NotificationBuilderFactory(private val context: Context) {

    /**
     * Registers the channel under the given id with low importance and one fixed localized name,
     * whatever the id.
     */
    private fun createNotificationChannel(channelId: String) {
        val consumerFriendlyChannelName =
            context.getString(R.string.default_notification_channel_name)
        val channel =
            NotificationChannel(
                channelId,
                consumerFriendlyChannelName,
                NotificationManager.IMPORTANCE_LOW
            )
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    private fun isSmallIconMissing(notification: Notification): Boolean = notification.smallIcon == null

    /**
     * The check runs only on P and later, where the icon's type and resource id can be read, and a
     * resource icon with id 0 counts as missing.
     */
    @TargetApi(Build.VERSION_CODES.P)
    private fun isSmallIconResourceMissing(notification: Notification): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
            notification.smallIcon.type == Icon.TYPE_RESOURCE && notification.smallIcon.resId == 0

    private fun sanitize(builder: NotificationCompat.Builder) {
        val built = builder.build()
        // If the extender set its own channel, such as "alerts", that channel is created; an empty
        // id falls back to the default.
        val notificationChannelId = built.channelId.ifEmpty { DEFAULT_NOTIFICATION_CHANNEL_ID }
        createNotificationChannel(notificationChannelId)
        builder.setChannelId(notificationChannelId)

        setSmallIconIfAbsent(builder, built)

        // This overrides any priority the extender chose.
        builder.priority = NotificationCompat.PRIORITY_HIGH
    }

    private fun setSmallIconIfAbsent(
        builder: NotificationCompat.Builder,
        built: Notification
    ) {
        if (isSmallIconMissing(built) || isSmallIconResourceMissing(built)) {
            builder.setSmallIcon(R.drawable.ic_cmt)
        }
    }

    fun createBuilder(notificationConfiguration: InternalNotificationConfiguration): NotificationCompat.Builder {
        val launchIntent =
            context.packageManager.getLaunchIntentForPackage(context.applicationInfo.packageName)
        val launchPendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                launchIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        @Suppress("DEPRECATION")
        val builder =
            NotificationCompat.Builder(context, DEFAULT_NOTIFICATION_CHANNEL_ID)
                .setContentIntent(launchPendingIntent)
        // The extender runs after the content intent is set, so it can replace it, and before
        // sanitize, so its settings are the ones checked.
        builder.extend(notificationConfiguration.extender)
        sanitize(builder)
        return builder
    }
}
