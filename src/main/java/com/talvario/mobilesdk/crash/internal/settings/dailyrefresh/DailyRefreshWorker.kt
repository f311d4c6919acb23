package com.talvario.mobilesdk.crash.internal.settings.dailyrefresh

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.talvario.mobilesdk.crash.internal.CrashComponentHolder
import com.talvario.mobilesdk.crash.internal.CrashLogger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.supervisorScope

internal class DailyRefreshWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = supervisorScope {
        try {
            CrashLogger.logWarning(workName, "Refresh running")
            // Success is reported only when refresh completes without throwing.
            CrashComponentHolder.getComponent().refresh()
            Result.success()
        } catch (ce: CancellationException) {
            CrashLogger.logWarning(workName, "Refresh cancellation error", throwable = ce)
            Result.failure()
        } catch (t: Throwable) {
            CrashLogger.logDebug(workName, "Refresh error", throwable = t)
            Result.failure()
        }
    }

    companion object {
        const val logTag = "CrashSettingsDailyRefresh"
        private const val workName = "crashSettingsDailyRefresh"
    }
}
