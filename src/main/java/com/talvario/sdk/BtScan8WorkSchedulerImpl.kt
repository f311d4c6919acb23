/*
 * Schedules and cancels one unique periodic WorkManager job per BtScanType, and each job runs
 * BtScan8ScannerWorker. Both operations log any throwable and swallow it.
 */
package com.talvario.sdk

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit

internal class BtScan8WorkSchedulerImpl(private val workManager: WorkManager) : BtScan8WorkScheduler {

    /**
     * One name per type lets cancel and reschedule target the same job.
     */
    private fun workName(type: BtScanType) = "BtScan8WorkScheduler_${type.type}"

    override fun cancelScannerWork(type: BtScanType) {
        try {
            workManager.cancelUniqueWork(workName(type))
        } catch (e: Throwable) {
            CLog.e(TAG, "Error in cancelScannerWork", e)
        }
    }

    override fun scheduleScannerWork(type: BtScanType) {
        try {
            // The period and the initial delay are both 900000 ms (15 minutes), so the first run
            // comes one full period after scheduling.
            val work = PeriodicWorkRequest.Builder(
                BtScan8ScannerWorker::class.java,
                900000L,
                TimeUnit.MILLISECONDS,
            )
            // The worker parses this string back with BtScanType.valueOf.
            work.setInputData(workDataOf("type" to type.toString()))
            work.setInitialDelay(900000L, TimeUnit.MILLISECONDS)
            work.addTag(TAG)
            // With UPDATE, an already enqueued job of this name is kept and the new request is
            // applied to it, instead of a second job being added.
            workManager.enqueueUniquePeriodicWork(
                workName(type),
                ExistingPeriodicWorkPolicy.UPDATE,
                work.build(),
            )
        } catch (e: Throwable) {
            CLog.e(TAG, "Error in scheduleScannerWork", e)
        }
    }

    private companion object {
        private const val TAG = "BtScan8WorkScheduler"
    }
}
