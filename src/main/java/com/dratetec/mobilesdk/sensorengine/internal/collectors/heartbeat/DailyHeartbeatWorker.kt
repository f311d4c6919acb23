package com.dratetec.mobilesdk.sensorengine.internal.collectors.heartbeat

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.dratetec.mobilesdk.sensorengine.internal.HeartbeatUploader
import kotlinx.coroutines.supervisorScope

/**
 * The periodic work behind the unique name "DailyHeartbeat": each run uploads the stored
 * heartbeats. A cancelled run is retried with the backoff set by the scheduler; a failed one
 * waits for the next period.
 */
class DailyHeartbeatWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = supervisorScope { HeartbeatUploader(this).upload() }
}
