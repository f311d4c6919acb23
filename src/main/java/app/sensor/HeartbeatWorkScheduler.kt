/*
 * Schedules and cancels a single unique WorkManager job named HeartbeatUploadWorker. clearAll
 * enqueues a new upload request and clearExpired cancels the unique work. Both run under one
 * mutex, so an enqueue and a cancel made through them never interleave. enqueueUploadWork is
 * public and takes no lock when called directly.
 */
package app.sensor

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.dratetec.mobilesdk.sensorengine.internal.heartbeatuploader.HeartbeatUploadWorker
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.TimeUnit

internal class HeartbeatWorkScheduler(
    private val workManager: WorkManager,
) : DataCleaner {
    /**
     * Guards only clearAll and clearExpired; direct callers of enqueueUploadWork bypass it.
     */
    private val enqueueMutex = Mutex()

    override suspend fun clearAll() {
        enqueueMutex.withLock {
            enqueueUploadWork()
        }
    }

    override suspend fun clearExpired() {
        enqueueMutex.withLock {
            // Uses the same unique name as enqueueUploadWork, so it cancels whatever upload chain
            // that method built.
            workManager.cancelUniqueWork("HeartbeatUploadWorker")
        }
    }

    fun enqueueUploadWork() {
        // Only requires a connected network.
        val constraints = Constraints(
            NetworkType.CONNECTED,
            false,
            false,
            false,
            false,
            -1L,
            -1L,
            emptySet()
        )

        // The first attempt waits 5 seconds after the network constraint is met. Retries back off
        // exponentially from 1 minute, so roughly 1, 2, then 4 minutes.
        val workRequest = OneTimeWorkRequest.Builder(HeartbeatUploadWorker::class.java)
            .setConstraints(constraints)
            .setInitialDelay(5L, TimeUnit.SECONDS)
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                1L,
                TimeUnit.MINUTES
            )
            .build()

        LoggerFacade.instance.logError(
            javaClass.simpleName,
            "Enqueue heartbeat upload worker work request.",
            mapOf("workRequest" to workRequest.id.toString()),
            null
        )
        // With APPEND_OR_REPLACE, a pending chain under this name gets the request appended after
        // it, and a failed or cancelled chain is replaced instead.
        workManager.enqueueUniqueWork(
            "HeartbeatUploadWorker",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            workRequest
        )
    }
}
