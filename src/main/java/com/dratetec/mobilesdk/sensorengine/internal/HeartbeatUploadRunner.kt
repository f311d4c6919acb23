package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.HeartbeatUploader2
import app.sensor.LoggerFacade
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * Loads the stored heartbeats and uploads them while holding the uploader's mutex.
 * Logs and returns when there is nothing to upload.
 */
internal class HeartbeatUploadLambda(private val owner: HeartbeatUploader2, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Loading and uploading share one lock, so two runs through this class never interleave.
        owner.uploadMutex.withLock {
            val storedHeartbeats = owner.heartbeatRepository.loadHeartbeats()
            if (storedHeartbeats.isEmpty()) {
                // The tag is the scope's class name.
                LoggerFacade.instance.logInfo(scope.javaClass.simpleName, "No heartbeats to upload.", emptyMap<String, String>(), null)
                return@withLock
            }
            owner.uploadHeartbeats(storedHeartbeats)
        }
    }
}
