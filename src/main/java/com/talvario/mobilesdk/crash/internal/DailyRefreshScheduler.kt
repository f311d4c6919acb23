package com.talvario.mobilesdk.crash.internal

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.talvario.mobilesdk.crash.internal.settings.dailyrefresh.DailyRefreshWorker
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import java.security.SecureRandom
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Schedules regular daily refreshes of crash settings, with a randomized delay.
 */
public class DailyRefreshScheduler(
    private val idProvider: IdProvider,
    private val workManager: WorkManager,
    private val secureRandom: SecureRandom
) : CrashSyncService {

    /**
     * Suspends for as long as the session flow is collected; distinctUntilChanged skips repeated
     * equal values, so the same session arriving twice does not re-enqueue the work and pick a new
     * random start time.
     */
    override suspend fun sync() {
        // Refresh is scheduled while session info is present and cancelled otherwise
        idProvider.sessionInfo.distinctUntilChanged().collect { sessionInfo ->
            if (sessionInfo != null) {
                enqueueRefresh()
            } else {
                cancelPendingRefresh()
            }
        }
    }

    private fun enqueueRefresh() {
        val initialDelay = randomDelay()
        // Unique periodic work with REPLACE means each enqueue swaps out any existing chain under
        // the same name, so only one refresh schedule exists at a time.
        workManager.enqueueUniquePeriodicWork(
            WORK_NAME,
            ExistingPeriodicWorkPolicy.REPLACE,
            PeriodicWorkRequestBuilder<DailyRefreshWorker>(repeatInterval.seconds, TimeUnit.SECONDS)
                .setConstraints(
                    Constraints(
                        requiredNetworkType = NetworkType.CONNECTED,
                        requiresStorageNotLow = false,
                        requiresCharging = false,
                        requiresBatteryNotLow = false,
                        requiresDeviceIdle = false
                    )
                )
                .setInitialDelay(initialDelay.seconds, TimeUnit.SECONDS)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, backoffDelay.seconds, TimeUnit.SECONDS)
                .build()
        )
    }

    private fun cancelPendingRefresh() {
        // Uses the same unique name as enqueueRefresh, so it cancels exactly that periodic chain;
        // if nothing is scheduled, no work is affected.
        workManager.cancelUniqueWork(WORK_NAME)
    }

    private fun randomDelay(): Duration {
        // nextInt(bound) returns 0 up to bound minus one, so with 86400 seconds the delay falls in
        // 0..86399; for example, 43200 makes the first run happen about twelve hours after
        // scheduling.
        val delay = secureRandom.nextInt(maxJitter.seconds.toInt())
        return Duration.ofSeconds(delay.toLong())
    }

    companion object {
        private const val WORK_NAME: String = "CrashSettingsDailyRefresh"

        private val maxJitter: Duration = Duration.ofDays(1)
        private val repeatInterval: Duration = Duration.ofDays(1)
        /**
         * With EXPONENTIAL backoff, a failed run is retried after about one minute, and the wait
         * grows exponentially on each retry after that.
         */
        private val backoffDelay: Duration = Duration.ofMinutes(1)
    }
}
