package com.talvario.mobilesdk.fgs.internal.notification

import android.app.Service
import com.talvario.mobilesdk.fgs.tminternal.notification.CmtNotificationManager

/**
 * Owns the foreground notification: puts the service into and out of the foreground and shows the
 * notification the consumer set, or the default one when none is set.
 */
interface InternalNotificationManager {
    fun requestStartForeground(service: Service)

    fun requestStopForeground(service: Service)

    fun setNotification(notification: CmtNotificationManager.Notification?)
}
