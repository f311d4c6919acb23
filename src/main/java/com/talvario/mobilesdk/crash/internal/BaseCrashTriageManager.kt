package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager
import com.talvario.mobilesdk.crash.api.crashtriage.CrashTriageManager
import com.talvario.mobilesdk.crash.api.crashtriage.error.CrashNotFoundError

internal abstract class BaseCrashTriageManager(
    private val crashRepository: CrashRepository,
    private val crashTriageRepository: CrashTriageRepository,
    private val crashManager: CrashManager,
): CrashTriageManager {

    /**
     * Never returns null. An unknown id throws CrashNotFoundError.
     */
    suspend fun getCrash(crashId: String): CrashRecord {
        return crashRepository.getCrashById(crashId) ?: throw CrashNotFoundError(crashId)
    }

    /**
     * This dispatches the update, while feedback only enqueues it. Both then refresh the crash
     * manager, which is skipped if the update throws.
     */
    suspend fun confirm(crash: CrashRecord, value: Boolean) {
        crashTriageRepository.dispatchUpdate(crash, value)
        crashManager.refresh()
    }

    suspend fun feedback(crash: CrashRecord, value: Boolean) {
        crashTriageRepository.enqueueUpdate(crash, value)
        crashManager.refresh()
    }
}
