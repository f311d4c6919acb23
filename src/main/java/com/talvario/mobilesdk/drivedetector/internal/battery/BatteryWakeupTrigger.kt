/*
 * A WorkManager worker whose run only logs one line and reports success, so any effect of it
 * running comes from its being scheduled, not from its own code.
 */
package com.talvario.mobilesdk.drivedetector.internal.battery

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger

internal class BatteryWakeupTrigger(context: Context, workerParams: WorkerParameters) :
  Worker(context, workerParams) {

  private val logger = logger("DD.BatteryWakeupTrigger")

  override fun doWork(): Result {
    logger.i("BatteryWakeupTrigger: doWork() called")
    return Result.success()
  }
}
