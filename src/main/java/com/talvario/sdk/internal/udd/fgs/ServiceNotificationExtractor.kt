/*
 * Builds notification content for a service state by asking a listener made from the configured
 * trip recording service class. The listener supplies the notification, channel and id.
 * NotificationData later copies title, text, icon and channel onto a NotificationCompat builder
 * through an extender.
 */
package com.talvario.sdk.internal.udd.fgs

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat
import com.talvario.sdk.CmtService
import com.talvario.sdk.KotlinAccessorsKt
import com.talvario.sdk.types.ServiceConfiguration
import com.talvario.sdk.types.ServiceState

class ServiceNotificationExtractor(
    val context: Context,
    val serviceConfiguration: ServiceConfiguration,
) {
    /**
     * Built once, on the first extractFor call. The configured class is loaded and its first
     * constructor is called with no arguments, so that constructor must take none and the instance
     * must be a CmtService, or the cast throws.
     */
    private val listener by lazy {
        @SuppressLint("PrivateApi")
        val foregroundServiceClass = Class.forName(serviceConfiguration.tripRecordingService.className)
        val foregroundServiceInstance = foregroundServiceClass.constructors.first().newInstance() as CmtService
        // The instance is created directly rather than started as a service, so the context is
        // attached here before createListener is called on it.
        KotlinAccessorsKt.doAttachBaseContext(foregroundServiceInstance, context)
        foregroundServiceInstance.createListener(foregroundServiceInstance)
    }

    inner class NotificationData(
        val id: Int,
        val builder: Notification.Builder,
        val channel: NotificationChannel?,
    ) {
        fun asExtender() = object : NotificationCompat.Extender {
            override fun extend(builder: NotificationCompat.Builder): NotificationCompat.Builder {
                // The platform notification is built only to read its title, text and small icon;
                // the !! throws if no IconCompat can be made from the icon.
                val notification = this@NotificationData.builder.build()

                val newNotificationBuilder = builder
                    .setContentTitle(NotificationCompat.getContentTitle(notification))
                    .setContentText(NotificationCompat.getContentText(notification))
                    .setSmallIcon(IconCompat.createFromIcon(context, notification.smallIcon)!!)

                // This sets the channel on the same builder that newNotificationBuilder refers to,
                // because the setters return it. With no channel, the channel id is left as it
                // was.
                channel?.let { channel -> builder.setChannelId(channel.id) }

                return newNotificationBuilder
            }
        }
    }

    fun extractFor(state: ServiceState): NotificationData {
        val notification = listener.getNotification(state)
        val channel = listener.getNotificationChannel(context)
        val notificationId = listener.notificationId
        // recoverBuilder turns the finished Notification back into a builder so that
        // NotificationData can build it again on demand.
        val builder = Notification.Builder.recoverBuilder(context, notification)
        return NotificationData(
            notificationId,
            builder,
            channel,
        )
    }
}
