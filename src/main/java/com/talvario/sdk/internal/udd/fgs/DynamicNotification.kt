/*
 * Turns a flow of service states into foreground-service notifications. Each state the mapper
 * emits goes to the extractor, is wrapped with the ForegroundService lifecycle and is handed to
 * the manager. run suspends until the state flow ends, so its coroutine scope decides how long
 * updates go on.
 */
package com.talvario.sdk.internal.udd.fgs

import com.talvario.mobilesdk.fgs.tminternal.notification.CmtNotificationManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class DynamicNotification(
    private val serviceStateMapper: ServiceStateMapper,
    private val extractor: ServiceNotificationExtractor,
    private val cmtNotificationManager: CmtNotificationManager,
) {
    suspend fun run() {
        serviceStateMapper.serviceState
            .map { state ->
                extractor.extractFor(state)
            }
            .map { data ->
                createNotification(data)
            }
            .conflate()
            .distinctUntilChanged()
            .collectLatest(cmtNotificationManager::setNotification)
    }

    private fun createNotification(data: ServiceNotificationExtractor.NotificationData): CmtNotificationManager.Notification {
        return CmtNotificationManager.Notification(
            data.asExtender(),
            CmtNotificationManager.Notification.Lifecycle.ForegroundService
        )
    }

    interface Factory {
        fun create(cmtNotificationManager: CmtNotificationManager): DynamicNotification
    }
}
