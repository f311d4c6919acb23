package com.talvario.mobilesdk.drivedetector.internal.statemachine

import kotlinx.coroutines.flow.Flow

interface StateRunner {
    val state: Flow<StateChange>

    /**
     * Suspend entry point. It returns when the state machine has finished.
     */
    suspend fun run()
}
