/*
 * Runs as a WorkManager background job that hands its work to HeartbeatUploader and reports that
 * object's upload() outcome as the job's Result.
 */
package com.dratetec.mobilesdk.sensorengine.internal.heartbeatuploader

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.dratetec.mobilesdk.sensorengine.internal.HeartbeatUploader
import kotlinx.coroutines.supervisorScope

/**
 * A [CoroutineWorker] that uploads heartbeats inside a supervisor scope.
 */
internal class HeartbeatUploadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /**
     * A child coroutine that fails in this supervisor scope cancels no siblings, and doWork
     * returns only after every child finishes.
     */
    override suspend fun doWork(): Result = supervisorScope { HeartbeatUploader(this).upload() }
}
