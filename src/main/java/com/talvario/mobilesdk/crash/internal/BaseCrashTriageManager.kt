package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager
import com.talvario.mobilesdk.crash.api.crashtriage.CrashTriageManager
import com.talvario.mobilesdk.crash.api.crashtriage.error.CrashNotFoundError

internal abstract class BaseCrashTriageManager(
    private val crashRepository: CrashRepository,
    private val crashTriageRepository: CrashSyncer,
    private val crashManager: CrashManager,
): CrashTriageManager {

    /**
     * Never returns null. An unknown id throws CrashNotFoundError.
     */
    suspend fun getCrashById(crashId: String): InternalCrash {
        return crashRepository.getCrashById(crashId) ?: throw CrashNotFoundError(crashId)
    }

    /**
     * This dispatches the update, while enqueueUpdate only enqueues it. Both then refresh the crash
     * manager, which is skipped if the update throws.
     */
    suspend fun dispatchUpdate(crash: InternalCrash, value: Boolean) {
        crashTriageRepository.dispatchUpdate(crash, value)
        crashManager.refresh()
    }

    suspend fun enqueueUpdate(crash: InternalCrash, value: Boolean) {
        crashTriageRepository.enqueueUpdate(crash, value)
        crashManager.refresh()
    }
}
