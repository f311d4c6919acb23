/*
 * Runs as a WorkManager background job that creates a new UploadBlock on each run and returns its
 * doWork() Result.
 */
package com.dratetec.mobilesdk.sensorengine.internal.uploader

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.dratetec.mobilesdk.sensorengine.internal.UploadBlock
import kotlinx.coroutines.supervisorScope

/**
 * A [CoroutineWorker] that runs the upload inside a supervisor scope.
 */
internal class UploadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /**
     * Because the scope is supervisory, one failed child coroutine leaves the others running, and
     * the method returns once all children complete.
     */
    override suspend fun doWork(): Result = supervisorScope { UploadBlock(this).doWork() }
}
