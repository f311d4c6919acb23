package com.talvario.mobilesdk.fgs.tminternal

import com.talvario.mobilesdk.fgs.internal.init.FgsInitializer
import com.talvario.mobilesdk.fgs.tminternal.notification.CmtNotificationManager

/**
 * Entry point responsible for initializing the FGS module to support foreground service use cases.
 */
interface CmtFgs {

    /**
     * Instance of [CmtNotificationManager], used to set the notification of the FGS.
     */
    fun cmtNotificationManager(): CmtNotificationManager

    /**
     * Instance of [CmtFgsManager] used to start/stop FGS.
     */
    fun cmtFgsManager(): CmtFgsManager

    /**
     * Both calls only delegate to FgsInitializer and suspend until it finishes.
     */
    companion object {
        /**
         * Initializes Fgs with the supplied Configuration. After completion CmtFgs's methods become
         * operational and can be interacted with through its interface.
         *
         * Suspends until the module is ready for interactions.
         *
         * @param configuration the configuration to use for initializing CMT FGS, including defaults
         *        for notifications.
         *
         * @return the initialized CMT FGS module
         *
         * @see [deinitialize]
         */
        suspend fun initialize(configuration: Configuration): CmtFgs =
            FgsInitializer.initialize(configuration)

        /**
         * Deinitializes the module, after which initialize's call is required for further
         * interactions.
         */
        suspend fun deinitialize() = FgsInitializer.deinitialize()
    }

    /**
     * defaultNotification is the one set at initialization; the consumer can replace it later
     * through CmtNotificationManager. FgsConfigurationModule hands out sdkConfiguration on its
     * own.
     */
    data class Configuration(
        val notificationId: Int,
        val defaultNotification: CmtNotificationManager.Notification,
        val sdkConfiguration: CmtFgsSdkConfiguration
    )
}
