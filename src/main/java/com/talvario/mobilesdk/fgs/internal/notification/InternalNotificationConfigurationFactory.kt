package com.talvario.mobilesdk.fgs.internal.notification

import com.talvario.mobilesdk.drivedetector.logger.tminternal.Logger
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.fgs.tminternal.CmtFgs
import com.talvario.mobilesdk.fgs.tminternal.notification.CmtNotificationManager

/**
 * Factory for creating a [InternalNotificationConfiguration].
 *
 * @param config The configuration to be used for creating the notification configuration.
 */
internal class InternalNotificationConfigurationFactory(
    config: CmtFgs.Configuration
) {
    companion object {
        const val DEFAULT_NOTIFICATION_ID = 9874

        const val DEFAULT_NOTIFICATION_CHANNEL_ID = "DriveDetectorChannelId"
        const val INVALID_NOTIFICATION_ID = "Invalid notification id"
    }

    private val logger: Logger = logger("FGS.InternalNotificationConfigurationFactory")
    /**
     * Read once at construction, so every created configuration uses this same id.
     */
    private val notificationId = config.notificationId

    /**
     * Create a new [InternalNotificationConfiguration] using a provided notification from
     * the setup step and the stored configuration.
     *
     * @param notification The notification to be used for creating the notification configuration.
     * @return The new [InternalNotificationConfiguration].
     */
    fun create(notification: CmtNotificationManager.Notification): InternalNotificationConfiguration {
        // The id always comes from the stored configuration, never from the notification. Only the
        // extender is taken from the notification.
        return InternalNotificationConfiguration(
            getNotificationId(), notification.extender
        )
    }

    /**
     * Get the notification ID. If the ID is negative or zero, it will be replaced with
     * the default notification ID, [DEFAULT_NOTIFICATION_ID].
     *
     * @return The notification ID.
     */
    private fun getNotificationId(): Int {
        // Zero and negative ids are replaced rather than rejected, with a warning that logs the
        // configured value. For example, a configured id of -1 or 0 yields 9874. Positive ids pass
        // through unchanged.
        if (notificationId <= 0) {
            // treat the notification id with default value.
            logger.w(
                INVALID_NOTIFICATION_ID,
                mapOf("id" to notificationId.toString())
            )
            // fallback to default value.
            return DEFAULT_NOTIFICATION_ID
        }

        return notificationId
    }
}
