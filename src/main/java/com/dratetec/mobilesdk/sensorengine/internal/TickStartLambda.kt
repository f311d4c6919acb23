package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.TickUploadScheduler3
import kotlin.coroutines.Continuation

/**
 * Uploads all tick files; run by the scheduler's prioritizer.
 */
internal class TickStartLambda(
    private val owner: TickUploadScheduler3,
    completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        owner.allTickFilesUploader.uploadPendingFiles()
    }
}
