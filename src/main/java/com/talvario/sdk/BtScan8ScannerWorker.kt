/*
 * Periodic WorkManager job that restarts the BLE scan for the BtScanType named in its input data
 * through the SDK's connection utility, and asks WorkManager to retry when the start returns
 * false.
 */
package com.talvario.sdk

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

internal class BtScan8ScannerWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(
    context,
    workerParameters,
) {
    override suspend fun doWork(): Result {
        return try {
            // The input is the enum name written by the scheduler; a missing value fails without
            // retry, and an unknown name throws and ends in failure in the catch below.
            val type = inputData.getString("type")?.let { BtScanType.valueOf(it) } ?: return Result.failure()
            val util = SdkComponentImpl.getInstance().btScan8ConnectionUtility
            when {
                util.startScan(type) -> {
                    CLog.i(TAG, "Started scanning")
                    Result.success()
                }
                else -> {
                    CLog.w(TAG, "Failed to start scanning: will retry later")
                    Result.retry()
                }
            }
        } catch (e: Throwable) {
            CLog.e(TAG, "Error in doWork", e)
            Result.failure()
        }
    }

    private companion object {
        private const val TAG = "BtScan8ScannerWorker"
    }
}
