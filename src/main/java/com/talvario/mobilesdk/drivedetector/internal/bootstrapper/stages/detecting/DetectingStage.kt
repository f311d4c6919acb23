/*
 * The detecting stage offers state changes and restart requests as flows, an event sink through a
 * suspending call, and a suspending run.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting

import com.talvario.mobilesdk.drivedetector.internal.event.EventSink
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange
import kotlinx.coroutines.flow.Flow

interface DetectingStage {
    suspend fun eventSink(): EventSink

    val restartRequests: Flow<Unit>

    val state: Flow<StateChange>

    suspend fun run()
}
