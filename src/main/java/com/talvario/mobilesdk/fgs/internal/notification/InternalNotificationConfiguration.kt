package com.talvario.mobilesdk.fgs.internal.notification

import androidx.core.app.NotificationCompat

/**
 * Internal notification configuration.
 *
 * @property id The notification ID.
 * @property extender The notification extender.
 */
internal data class InternalNotificationConfiguration(
    val id: Int,
    val extender: NotificationCompat.Extender
)
