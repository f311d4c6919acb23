/*
 * Runs as a WorkManager job that builds a TickUploadBlock on a supervisor scope and passes that
 * block's Result back unchanged.
 */
package com.dratetec.mobilesdk.sensorengine.internal.tickuploader

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.dratetec.mobilesdk.sensorengine.internal.TickUploadBlock
import kotlinx.coroutines.supervisorScope

/**
 * A [CoroutineWorker] that uploads tick files inside a supervisor scope.
 */
internal class TickUploadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /**
     * supervisorScope waits for every child the block launches, while an exception thrown directly
     * by the block's doWork() still propagates out of this method.
     */
    override suspend fun doWork(): Result = supervisorScope { TickUploadBlock(this).doWork() }
}
