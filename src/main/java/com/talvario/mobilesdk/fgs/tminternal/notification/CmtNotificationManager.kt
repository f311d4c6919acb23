package com.talvario.mobilesdk.fgs.tminternal.notification

import androidx.core.app.NotificationCompat

/**
 * Handles the persistent interface for FGS while the module is initialized. This has an initial default
 * notification set at initialization, and the consumer can modify the notification at runtime.
 */
interface CmtNotificationManager {

    /**
     * Sets the notification given the parameters specified.
     */
    suspend fun setNotification(notification: Notification)

    /**
     * A data class that represents a notification
     *
     * @param extender the extender of the [androidx.core.app.NotificationCompat.Builder] class, which
     * provides extra options to the notification as defined in the builder.
     * @param lifecycle the lifecycle of the notification as defined in [Lifecycle].
     */
    data class Notification(
        val extender: NotificationCompat.Extender,
        val lifecycle: Lifecycle
    ) {
        // Sealed, so a when over the lifecycle must handle both states, and adding a state breaks
        // such code at compile time.
        sealed class Lifecycle {
            /**
             * Data objects compare equal by type and print their name.
             */
            data object Unbound : Lifecycle()
            data object ForegroundService : Lifecycle()
        }
    }
}
