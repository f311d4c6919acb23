/*
 * Forwards each suspending notification update to the internal notification manager, running the
 * call on the main dispatcher.
 */
package com.talvario.mobilesdk.fgs.internal.notification

import com.talvario.mobilesdk.drivedetector.util.tminternal.dispatchers.Dispatchers
import com.talvario.mobilesdk.fgs.tminternal.notification.CmtNotificationManager
import kotlinx.coroutines.withContext

/**
 * Internal implementation of the notification manager.
 */
internal class CmtNotificationManagerImpl(
    private val internalNotificationManager: InternalNotificationManager,
    private val dispatchers: Dispatchers
) : CmtNotificationManager {
    override suspend fun setNotification(notification: CmtNotificationManager.Notification) {
        // Callers may suspend on any dispatcher; the delegate runs on dispatchers.main and
        // setNotification returns only after it finishes.
        withContext(dispatchers.main) {
            internalNotificationManager.setNotification(notification)
        }
    }
}
