/*
 * Schedules two one-time WorkManager jobs that both run BatteryWakeupTrigger, one waiting for
 * charging and one for battery not low, each under its own unique name. With APPEND, a later
 * schedule call adds its request after any unfinished work with that name. cancel stops both
 * chains by the same names.
 */
package com.talvario.mobilesdk.drivedetector.internal.battery

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

internal class NominalBatteryWakeupTriggerSchedulerImpl(
    private val workManager: WorkManager
) : NominalBatteryWakeupTriggerScheduler {

    override fun schedule() {
        // No network constraint, so the trigger can run offline.
        workManager.enqueueUniqueWork(
            CHARGING_WORK_NAME,
            ExistingWorkPolicy.APPEND,
            OneTimeWorkRequestBuilder<BatteryWakeupTrigger>()
                .setConstraints(Constraints(
                    requiredNetworkType = NetworkType.NOT_REQUIRED,
                    requiresCharging = true,
                ))
                .build()
        )
        workManager.enqueueUniqueWork(
            NOMINAL_WORK_NAME,
            ExistingWorkPolicy.APPEND,
            OneTimeWorkRequestBuilder<BatteryWakeupTrigger>()
                .setConstraints(Constraints(
                    requiredNetworkType = NetworkType.NOT_REQUIRED,
                    requiresBatteryNotLow = true
                ))
                .build()
        )
    }

    /**
     * Cancelling by unique name also covers every request appended to each chain.
     */
    override fun cancel() {
        workManager.cancelUniqueWork(CHARGING_WORK_NAME)
        workManager.cancelUniqueWork(NOMINAL_WORK_NAME)
    }

    private companion object {
        /**
         * These names link schedule to cancel and to work WorkManager has persisted, so renaming
         * one orphans existing work.
         */
        private const val CHARGING_WORK_NAME = "ChargingWakeupTrigger"
        private const val NOMINAL_WORK_NAME = "NominalBatteryWakeupTrigger"
    }
}
