package com.talvario.mobilesdk.drivedetector.internal.restart

import kotlinx.coroutines.flow.Flow

/**
 * Asks for the detecting stage to restart when its configuration has gone out of date.
 */
interface RestartManager {
    /**
     * Emits once for each restart the stage should make.
     */
    fun restartRequests(): Flow<Unit>
}
