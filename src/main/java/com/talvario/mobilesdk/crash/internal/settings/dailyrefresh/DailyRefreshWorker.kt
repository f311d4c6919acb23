/*
 * Runs as a WorkManager coroutine job that refreshes the crash configuration from
 * CrashComponentHolder. The result is success only when refresh returns without throwing, and any
 * exception, including cancellation, becomes Result.failure.
 */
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
            CrashLogger.INSTANCE.logWarning(workName, "Refresh running", emptyMap(), null)
            CrashComponentHolder.getCrashConfig().refresh()
            Result.success()
        } catch (ce: CancellationException) {
            CrashLogger.INSTANCE.logWarning(workName, "Refresh cancellation error", emptyMap(), ce)
            Result.failure()
        } catch (t: Throwable) {
            CrashLogger.INSTANCE.logDebug(workName, "Refresh error", emptyMap(), t)
            Result.failure()
        }
    }

    companion object {
        const val logTag = "CrashSettingsDailyRefresh"
        /**
         * Used as the tag for every log call in doWork.
         */
        private const val workName = "crashSettingsDailyRefresh"
    }
}
