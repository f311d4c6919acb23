/*
 * Runs as a WorkManager background job that hands its work to TickFilePurgeBlock and returns that
 * block's doWork() outcome as the job's Result.
 */
package com.dratetec.mobilesdk.sensorengine.internal.tickuploader

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.dratetec.mobilesdk.sensorengine.internal.TickFilePurgeBlock
import kotlinx.coroutines.supervisorScope

/**
 * A [CoroutineWorker] that purges tick files inside a supervisor scope.
 */
internal class TickFilePurgeWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    /**
     * The block is given the supervisor scope itself, so one failed child coroutine cancels no
     * other, and the job completes only once every child is done.
     */
    override suspend fun doWork(): Result = supervisorScope { TickFilePurgeBlock(this).doWork() }
}
