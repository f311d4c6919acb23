/*
 * A terminal state that keeps the StateChange which led into it and the configuration snapshot,
 * but emits no further transitions. Its run returns Nothing, so it ends only by throwing
 * CancellationException.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine.states

import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot
import com.talvario.mobilesdk.drivedetector.internal.statemachine.RunnableState
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange
import kotlinx.coroutines.awaitCancellation

internal class DeadState(
    override val stateChange: StateChange,
    override val configurationSnapshot: ConfigurationSnapshot
) : RunnableState {
    // Never leaves this state; suspends until the coroutine is cancelled.
    override suspend fun run(): Nothing = awaitCancellation()
}
