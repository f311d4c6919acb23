/*
 * Enqueues a unique, network-constrained UploadWorker on request and, between start and stop, runs
 * a coroutine job that repeatedly runs a CollectorStopLambda built from this scheduler, with delay
 * and repeat time both one hour. The mutex covers the job field and the work queue together, so
 * start, stop, scheduleUpload and reset run one at a time. reset cancels the hourly job and
 * enqueues work; stop cancels both the job and any queued work.
 */
package app.sensor

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.dratetec.mobilesdk.sensorengine.internal.CollectorStopLambda
import com.dratetec.mobilesdk.sensorengine.internal.DelayedRepeatAction
import com.dratetec.mobilesdk.sensorengine.internal.uploader.UploadWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.TimeUnit

class UploadScheduler internal constructor(
    private val workManager: WorkManager,
    private val coroutineScope: CoroutineScope
) : LifecycleController {

    private val mutex = Mutex() // Ensures thread-safe access to shared resources
    private var job: Job? = null

    private fun enqueueUploadWork() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // There is no initial delay here, unlike the tick upload request; failed runs retry with
        // exponential backoff starting at 1 minute.
        val workRequest = OneTimeWorkRequestBuilder<UploadWorker>()
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
            .build()

        val context = mapOf<String, String?>("workRequest" to workRequest.id.toString())
        LoggerFacade.instance.logInfo(
            UploadScheduler::class.java.simpleName,
            "enqueue upload worker",
            context,
            null
        )
        // A second enqueue while UploadWorker work is pending appends behind it rather than
        // dropping either request; stop cancels by this same name.
        workManager.enqueueUniqueWork(
            "UploadWorker",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            workRequest
        )
    }

    override suspend fun start() {
        // Kotlin's Mutex is not reentrant, so no code inside these locked blocks may call another
        // locked method of this class.
        mutex.withLock {
            job?.cancel()
            job = null
            job = coroutineScope.launch {
                DelayedRepeatAction(
                    delayTime = INTERVAL_MILLIS,
                    repeatTime = INTERVAL_MILLIS,
                    action = CollectorStopLambda(this@UploadScheduler)
                ).run()
            }
        }
    }

    override suspend fun stop() {
        mutex.withLock {
            job?.cancel()
            job = null
            workManager.cancelUniqueWork("UploadWorker")
        }
    }

    override suspend fun scheduleUpload() {
        mutex.withLock {
            enqueueUploadWork()
        }
    }

    /**
     * reset leaves job null, so the hourly action stays off until start runs again.
     */
    override suspend fun reset() {
        mutex.withLock {
            job?.cancel()
            job = null
            enqueueUploadWork()
        }
    }

    companion object {
        private val INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(1)
    }
}
