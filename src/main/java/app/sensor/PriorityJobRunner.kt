package app.sensor

import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Collections

/**
 * Runs long running jobs based on priority.
 *
 * When a high priority job starts, it forces any long-running low priority jobs to cancel.
 */
class PriorityJobRunner : StateTransitionHandler {
    private val mutex = Mutex()

    /** Keeps track of low priority jobs. */
    private val lowPriorityJobs: MutableSet<kotlinx.coroutines.Job> =
        Collections.synchronizedSet(mutableSetOf<kotlinx.coroutines.Job>())

    /**
     * Entry does not take the mutex, so it never waits for an exit in progress.
     */
    override suspend fun onEnter(block: suspend () -> Unit): Unit? = coroutineScope {
        // The block runs as a tracked low priority job until it ends or an exit cancels it.
        val job = launch { block() }
        lowPriorityJobs.add(job)
        try {
            job.join()
        } finally {
            lowPriorityJobs.remove(job)
        }
    }

    override suspend fun onExit(block: suspend () -> Unit): Unit? {
        // The mutex is held through both the cancellations and the block, so exits run one at a
        // time.
        return mutex.withLock {
            if (lowPriorityJobs.isNotEmpty()) {
                LoggerFacade.instance.logError(
                    PriorityJobRunner::class.java.simpleName,
                    "Running high priority job, cancelling low priority jobs",
                    mapOf(Pair("lowPriorityJobs", lowPriorityJobs.toString())),
                    null
                )
            }
            // Each tracked job is cancelled and awaited before the block starts, so none overlaps
            // it.
            val snapshot = synchronized(lowPriorityJobs) { lowPriorityJobs.toList() }
            snapshot.forEach { it.cancelAndJoin() }
            block()
        }
    }
}
