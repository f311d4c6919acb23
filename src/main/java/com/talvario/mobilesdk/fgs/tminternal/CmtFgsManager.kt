package com.talvario.mobilesdk.fgs.tminternal

import kotlinx.coroutines.flow.Flow

/**
 * Starts and stops the foreground service: the service runs while some user of the module marks
 * it as required.
 */
interface CmtFgsManager {
    /**
     * Whether the foreground service is running now.
     */
    val isRunning: Flow<Boolean>

    fun setRequired(required: Boolean)
}
