/*
 * Builds the notification builder for a foreground service: tapping the notification opens the
 * app's launch activity, the configured extender customises the builder, and a trial build reads
 * back the channel and icon it chose. A low-importance channel is registered under that id before
 * the id is set on the builder, and a fallback small icon is applied when none is usable.
 */
package app.sensor

import com.talvario.drivewell.R
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat

class ForegroundNotificationFactory (
    private val context: Context,
    private val notificationConfiguration: NotificationConfiguration
) : NotificationBuilderProvider {

    override fun getNotificationBuilder(): NotificationCompat.Builder {
        val launchIntent = context.packageManager
            .getLaunchIntentForPackage(context.applicationInfo.packageName)
        val builder = NotificationCompat.Builder(context, "")
            .setContentIntent(
                PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE)
            )

        builder.extend(notificationConfiguration.notificationExtender)

        val notification = builder.build()
        // If the extender left the channel id empty, a fixed id is used instead.
        var channelId = notification.channelId
        if (channelId.isEmpty())
            channelId = "tmo_foreground_service"
        val channel = NotificationChannel(
            channelId,
            context.getString(R.string.channel_name),
        NotificationManager.IMPORTANCE_LOW )
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        builder.setChannelId(channelId)

        val icon = notification.smallIcon
        // On Android P and later, an icon whose resource id is 0 also counts as missing.
        if (icon == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && icon.resId == 0)) {
            builder.setSmallIcon(R.drawable.ic_launcher_white)
        }
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)

        return builder
    }
}
