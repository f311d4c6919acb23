/*
 * Drives a unique, network-constrained TickUploadWorker from lifecycle hooks, and while paused
 * runs a coroutine job that hands this scheduler to ResetAction, with delay and repeat time both
 * one hour. One mutex serializes all four hooks, so cancelling and replacing job and enqueueing or
 * cancelling work do not interleave across callers. onStart and onResume enqueue work, onResume
 * also ends the paused-time job, onPause starts it, and onStop ends it and cancels the queued
 * work.
 */
package app.sensor

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.dratetec.mobilesdk.sensorengine.internal.DelayedRepeatAction
import com.dratetec.mobilesdk.sensorengine.internal.ResetAction
import com.dratetec.mobilesdk.sensorengine.internal.tickuploader.TickUploadWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.TimeUnit

class TickUploadScheduler internal constructor(
    private val workManager: WorkManager,
    private val coroutineScope: CoroutineScope
) : LifecycleHooks {

    private val mutex = Mutex()
    private var job: Job? = null

    private fun enqueueTickUploadWork() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Each request waits 5 seconds after enqueueing, and retries back off exponentially from 1
        // minute: 1, 2, 4 minutes and so on.
        val workRequest = OneTimeWorkRequestBuilder<TickUploadWorker>()
            .setConstraints(constraints)
            .setInitialDelay(5, TimeUnit.SECONDS)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
            .build()

        val context = mapOf<String, String?>("workRequest" to workRequest.id.toString())
        LoggerFacade.instance.logDebug(
            TickUploadScheduler::class.java.simpleName,
            "enqueue tick upload worker",
            context,
            null
        )
        // APPEND_OR_REPLACE queues this request behind pending work of the same name, or replaces
        // that chain if it failed or was cancelled; the name must match the one cancelled in
        // onStop.
        workManager.enqueueUniqueWork(
            "TickUploadWorker",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            workRequest
        )
    }

    override suspend fun onStart() {
        mutex.withLock {
            enqueueTickUploadWork()
        }
    }

    override suspend fun onStop() {
        mutex.withLock {
            job?.cancel()
            job = null
            workManager.cancelUniqueWork("TickUploadWorker")
        }
    }

    override suspend fun onResume() {
        mutex.withLock {
            job?.cancel()
            job = null
            enqueueTickUploadWork()
        }
    }

    override suspend fun onPause() {
        mutex.withLock {
            // The previous job is cancelled first so only the newest repeating job stays active;
            // cancel does not wait for the old one to finish.
            job?.cancel()
            job = null
            job = coroutineScope.launch {
                DelayedRepeatAction(
                    delayTime = INTERVAL_MILLIS,
                    repeatTime = INTERVAL_MILLIS,
                    action = ResetAction(this@TickUploadScheduler)
                ).run()
            }
        }
    }

    companion object {
        private val INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(1)
    }
}
